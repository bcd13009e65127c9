// Stands in for sing-box's libbox STUNTest (core stand-in, in process).
package io.nekohasekai.libbox;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.security.SecureRandom;

/**
 * A STUN test (RFC 5389 binding; RFC 5780 mapping and filtering where the server gives an
 * OTHER-ADDRESS). Runs on the caller's thread; cancel closes its socket.
 */
public final class STUNTest {
    private static final int MAGIC = 0x2112A442;
    private static final SecureRandom RANDOM = new SecureRandom();
    private volatile DatagramSocket socket;
    private volatile boolean cancelled;

    public void start(String server, STUNTestHandler handler) {
        try (DatagramSocket s = new DatagramSocket()) {
            socket = s;
            s.setSoTimeout(1000);
            InetSocketAddress primary = address(server);
            long begin = System.nanoTime();
            Response first = request(s, primary, 0);
            if (first == null) {
                throw new Exception("stun: no response from " + server);
            }
            int latency = (int) ((System.nanoTime() - begin) / 1000000);
            handler.onProgress(new STUNTestProgress(0, text(first.mapped), latency, 0, 0));
            if (first.other == null) {
                handler.onResult(new STUNTestResult(text(first.mapped), latency, 0, 0, false));
                return;
            }
            int mapping;
            Response second = request(s, new InetSocketAddress(first.other.getAddress(), primary.getPort()), 0);
            if (second != null && second.mapped.equals(first.mapped)) {
                mapping = 1;
            } else {
                Response third = request(s, first.other, 0);
                mapping = second != null && third != null && third.mapped.equals(second.mapped) ? 2 : 3;
            }
            handler.onProgress(new STUNTestProgress(1, text(first.mapped), latency, mapping, 0));
            int filtering;
            if (request(s, primary, 6) != null) {
                filtering = 1;
            } else {
                filtering = request(s, primary, 2) != null ? 2 : 3;
            }
            handler.onProgress(new STUNTestProgress(2, text(first.mapped), latency, mapping, filtering));
            handler.onResult(new STUNTestResult(text(first.mapped), latency, mapping, filtering, true));
        } catch (Exception e) {
            if (!cancelled) {
                handler.onError(e.getMessage());
            }
        } finally {
            socket = null;
        }
    }

    public void cancel() {
        cancelled = true;
        DatagramSocket s = socket;
        if (s != null) {
            s.close();
        }
    }

    private static String text(InetSocketAddress address) {
        String host = address.getAddress().getHostAddress();
        return (host.contains(":") ? "[" + host + "]" : host) + ":" + address.getPort();
    }

    private static InetSocketAddress address(String server) throws Exception {
        String host = server;
        int port = 3478;
        int colon = server.lastIndexOf(':');
        if (colon > 0 && server.indexOf(':') == colon) {
            host = server.substring(0, colon);
            port = Integer.parseInt(server.substring(colon + 1));
        } else if (server.startsWith("[") && server.contains("]:")) {
            host = server.substring(1, server.indexOf(']'));
            port = Integer.parseInt(server.substring(server.indexOf("]:") + 2));
        }
        return new InetSocketAddress(InetAddress.getByName(host), port);
    }

    /** Sends a binding request (with CHANGE-REQUEST flags if non-zero), three tries; null if none answered. */
    private Response request(DatagramSocket s, InetSocketAddress to, int changeFlags) throws Exception {
        byte[] id = new byte[12];
        RANDOM.nextBytes(id);
        ByteBuffer out = ByteBuffer.allocate(changeFlags != 0 ? 28 : 20);
        out.putShort((short) 0x0001).putShort((short) (changeFlags != 0 ? 8 : 0)).putInt(MAGIC).put(id);
        if (changeFlags != 0) {
            out.putShort((short) 0x0003).putShort((short) 4).putInt(changeFlags);
        }
        byte[] buffer = new byte[1500];
        for (int attempt = 0; attempt < 3 && !cancelled; attempt++) {
            s.send(new DatagramPacket(out.array(), out.position(), to));
            long deadline = System.currentTimeMillis() + 1000;
            while (System.currentTimeMillis() < deadline) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    s.receive(packet);
                } catch (SocketTimeoutException e) {
                    break;
                }
                Response response = Response.parse(ByteBuffer.wrap(packet.getData(), 0, packet.getLength()), id);
                if (response != null) {
                    return response;
                }
            }
        }
        return null;
    }

    private static final class Response {
        InetSocketAddress mapped;
        InetSocketAddress other;

        static Response parse(ByteBuffer in, byte[] id) throws Exception {
            if (in.remaining() < 20 || in.getShort() != 0x0101) {
                return null;
            }
            int length = in.getShort() & 0xffff;
            if (in.getInt() != MAGIC) {
                return null;
            }
            byte[] got = new byte[12];
            in.get(got);
            if (!java.util.Arrays.equals(got, id)) {
                return null;
            }
            Response response = new Response();
            int end = Math.min(in.limit(), in.position() + length);
            while (in.position() + 4 <= end) {
                int type = in.getShort() & 0xffff;
                int size = in.getShort() & 0xffff;
                int next = in.position() + ((size + 3) & ~3);
                if (type == 0x0020) {
                    response.mapped = address(in, size, true, id);
                } else if (type == 0x0001 && response.mapped == null) {
                    response.mapped = address(in, size, false, id);
                } else if (type == 0x802c) {
                    response.other = address(in, size, false, id);
                }
                in.position(Math.min(next, end));
            }
            return response.mapped == null ? null : response;
        }

        private static InetSocketAddress address(ByteBuffer in, int size, boolean xor, byte[] id) throws Exception {
            in.get();
            int family = in.get();
            int port = in.getShort() & 0xffff;
            byte[] ip = new byte[family == 2 ? 16 : 4];
            in.get(ip);
            if (xor) {
                port ^= MAGIC >>> 16;
                byte[] key = ByteBuffer.allocate(16).putInt(MAGIC).put(id).array();
                for (int i = 0; i < ip.length; i++) {
                    ip[i] ^= key[i];
                }
            }
            return new InetSocketAddress(InetAddress.getByAddress(ip), port);
        }
    }
}
