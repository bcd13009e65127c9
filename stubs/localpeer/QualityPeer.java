// Stands in for a network quality test server in local runs: its config, a small and a large download, and an upload sink over HTTP.
package localpeer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class QualityPeer {
    private static final int LARGE_BYTES = 32 * 1024 * 1024;
    private final HttpServer server;

    public QualityPeer(int port) throws Exception {
        // The server binds the loopback address only, so only clients on this machine can reach
        // it, unlike a public test server.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/v1/gm/config", this::config);
        server.createContext("/api/v1/gm/small", exchange -> download(exchange, 1));
        server.createContext("/api/v1/gm/large", exchange -> download(exchange, LARGE_BYTES));
        server.createContext("/api/v1/gm/slurp", this::slurp);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for the libbox.networkquality.peer setting. */
    public String address() {
        return "http://127.0.0.1:" + port();
    }

    public QualityPeer start() {
        server.start();
        return this;
    }

    public void close() {
        server.stop(0);
    }

    private void config(HttpExchange exchange) throws java.io.IOException {
        String base = address() + "/api/v1/gm/";
        byte[] body = ("{\"version\":1,\"urls\":{\"small_https_download_url\":\"" + base + "small\","
                + "\"large_https_download_url\":\"" + base + "large\",\"https_upload_url\":\"" + base + "slurp\"}}")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void download(HttpExchange exchange, int size) throws java.io.IOException {
        exchange.sendResponseHeaders(200, size);
        byte[] chunk = new byte[64 * 1024];
        try (OutputStream out = exchange.getResponseBody()) {
            for (int left = size; left > 0; left -= chunk.length) {
                out.write(chunk, 0, Math.min(left, chunk.length));
            }
        } catch (java.io.IOException e) {
            // the client stopped reading at its time limit
        }
    }

    private void slurp(HttpExchange exchange) throws java.io.IOException {
        byte[] buffer = new byte[64 * 1024];
        try (InputStream in = exchange.getRequestBody()) {
            while (in.read(buffer) > 0) {
                // counted by the sender
            }
        }
        exchange.sendResponseHeaders(200, -1);
        exchange.close();
    }

    /** Usage: QualityPeer [PORT] (default 8077); set -Dlibbox.networkquality.peer to the printed address. */
    public static void main(String[] args) throws Exception {
        QualityPeer peer = new QualityPeer(args.length > 0 ? Integer.parseInt(args[0]) : 8077).start();
        System.out.println("network quality peer on " + peer.address());
    }
}
