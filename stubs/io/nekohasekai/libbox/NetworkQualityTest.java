// Stands in for sing-box's libbox NetworkQualityTest (core stand-in, in process).
package io.nekohasekai.libbox;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * A network quality test: idle latency, then download and upload capacity with the latency
 * under each load (RPM). The system property libbox.networkquality.peer (scheme://host:port)
 * points the test at another peer, such as a local one, keeping the config URL's path.
 */
public final class NetworkQualityTest {
    public static final String PEER_PROPERTY = "libbox.networkquality.peer";
    private static final int UPLOAD_BYTES = 8 * 1024 * 1024;
    private volatile boolean cancelled;
    private volatile HttpURLConnection active;

    public void start(String configURL, boolean serial, int maxRuntimeSeconds, boolean http3, NetworkQualityTestHandler handler) {
        try {
            long deadline = System.currentTimeMillis() + Math.max(1, maxRuntimeSeconds) * 1000L;
            JSONObject urls = new JSONObject(new String(get(peer(configURL), Long.MAX_VALUE, null), "UTF-8"))
                    .getJSONObject("urls");
            String small = peer(urls.getString("small_https_download_url"));
            String large = peer(urls.getString("large_https_download_url"));
            String upload = peer(urls.getString("https_upload_url"));
            int idle = latency(small);
            handler.onProgress(new NetworkQualityProgress(idle, 0, 0, 0, 0));
            long phaseEnd = System.currentTimeMillis() + (deadline - System.currentTimeMillis()) / 2;
            long[] received = new long[1];
            long begin = System.nanoTime();
            get(large, phaseEnd, received);
            long download = bps(received[0], begin);
            int downloadRpm = rpm(small);
            handler.onProgress(new NetworkQualityProgress(idle, download, 0, downloadRpm, 0));
            begin = System.nanoTime();
            long sent = post(upload, deadline);
            long uploadCapacity = bps(sent, begin);
            int uploadRpm = rpm(small);
            check();
            handler.onResult(new NetworkQualityResult(idle, download, uploadCapacity, downloadRpm, uploadRpm));
        } catch (Exception e) {
            if (!cancelled) {
                handler.onError(e.getMessage() == null ? e.toString() : e.getMessage());
            }
        }
    }

    public void cancel() {
        cancelled = true;
        HttpURLConnection connection = active;
        if (connection != null) {
            connection.disconnect();
        }
    }

    private void check() throws Exception {
        if (cancelled) {
            throw new Exception("network quality test cancelled");
        }
    }

    private static String peer(String url) {
        String peer = System.getProperty(PEER_PROPERTY, "");
        if (peer.isEmpty()) {
            return url;
        }
        URI uri = URI.create(url);
        String tail = uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
        return peer.replaceAll("/+$", "") + tail;
    }

    private static long bps(long bytes, long beginNanos) {
        long nanos = Math.max(1, System.nanoTime() - beginNanos);
        return bytes * 8L * 1000000000L / nanos;
    }

    private int latency(String url) throws Exception {
        long[] samples = new long[3];
        for (int i = 0; i < samples.length; i++) {
            long begin = System.nanoTime();
            get(url, Long.MAX_VALUE, null);
            samples[i] = (System.nanoTime() - begin) / 1000000;
        }
        Arrays.sort(samples);
        return (int) Math.max(1, samples[1]);
    }

    /** Round trips per minute from the latency measured right after the load. */
    private int rpm(String url) throws Exception {
        return 60000 / Math.max(1, latency(url));
    }

    /** Reads the body until it ends or until the given time; counts bytes into received[0]. */
    private byte[] get(String url, long until, long[] received) throws Exception {
        check();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        active = connection;
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            if (connection.getResponseCode() / 100 != 2) {
                throw new Exception("GET " + url + ": status " + connection.getResponseCode());
            }
            java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0 && System.currentTimeMillis() < until) {
                check();
                if (received != null) {
                    received[0] += n;
                } else {
                    body.write(buffer, 0, n);
                }
            }
            return body.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    private long post(String url, long until) throws Exception {
        check();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        active = connection;
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setChunkedStreamingMode(64 * 1024);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        long sent = 0;
        byte[] buffer = new byte[64 * 1024];
        try (OutputStream out = connection.getOutputStream()) {
            while (sent < UPLOAD_BYTES && System.currentTimeMillis() < until) {
                check();
                out.write(buffer);
                sent += buffer.length;
            }
        }
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new Exception("POST " + url + ": status " + connection.getResponseCode());
            }
        } finally {
            connection.disconnect();
        }
        return sent;
    }
}
