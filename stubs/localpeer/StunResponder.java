// Stands in for a public STUN server in local runs: answers RFC 5389 binding requests with the sender's address.
package localpeer;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

public final class StunResponder implements Runnable {
    private static final int MAGIC = 0x2112A442;
    private final DatagramSocket socket;

    public StunResponder(int port) throws Exception {
        // The socket binds the loopback address only, so only clients on this machine reach it,
        // and the address each reply reports is always a loopback one.
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** Serves on a daemon thread until close. */
    public StunResponder start() {
        Thread thread = new Thread(this, "stun-responder");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    public void close() {
        socket.close();
    }

    @Override
    public void run() {
        byte[] buffer = new byte[1500];
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                ByteBuffer in = ByteBuffer.wrap(packet.getData(), 0, packet.getLength());
                if (packet.getLength() < 20 || in.getShort() != 0x0001) {
                    continue;
                }
                // The length field and any attributes are never read, so a request with unknown
                // comprehension-required attributes still gets a success reply here instead of the
                // 420 error that RFC 5389 asks for.
                in.getShort();
                if (in.getInt() != MAGIC) {
                    continue;
                }
                byte[] id = new byte[12];
                in.get(id);
                byte[] ip = packet.getAddress().getAddress();
                byte[] key = ByteBuffer.allocate(16).putInt(MAGIC).put(id).array();
                ByteBuffer out = ByteBuffer.allocate(20 + 4 + 4 + ip.length);
                out.putShort((short) 0x0101).putShort((short) (4 + 4 + ip.length)).putInt(MAGIC).put(id);
                out.putShort((short) 0x0020).putShort((short) (4 + ip.length));
                out.put((byte) 0).put((byte) (ip.length == 4 ? 1 : 2)).putShort((short) (packet.getPort() ^ (MAGIC >>> 16)));
                for (int i = 0; i < ip.length; i++) {
                    out.put((byte) (ip[i] ^ key[i]));
                }
                socket.send(new DatagramPacket(out.array(), out.position(), packet.getSocketAddress()));
            } catch (Exception e) {
                if (socket.isClosed()) {
                    return;
                }
            }
        }
    }

    /** Usage: StunResponder [PORT] (default 3478). */
    public static void main(String[] args) throws Exception {
        StunResponder responder = new StunResponder(args.length > 0 ? Integer.parseInt(args[0]) : 3478);
        System.out.println("STUN responder on 127.0.0.1:" + responder.port());
        responder.run();
    }
}
