/*
 * Runs HttpClient against a local HTTPS server and checks how it builds URLs. The first test uses
 * keytool to make a self-signed key pair, which serves both as the server's key and as the
 * client's only trust. That context is installed as the process-wide default socket factory for
 * the length of the test. The server echoes the raw query and the X-Test header, and answers 404
 * for /missing and 200 for anything else.
 */
package http;

import static org.junit.Assert.*;

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.*;
import javax.net.ssl.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    /**
     * This password is used both when keytool writes the PKCS12 store and when it is loaded back.
     */
    private static final String PASS = "changeit";

    /** A local server with a self-signed certificate that keytool makes and this run trusts. */
    @Test
    public void getsOverHttpsAndFailsOnErrorStatus() throws Exception {
        File store = File.createTempFile("localhost", ".p12");
        // createTempFile only reserves a unique path, and deleting the file lets keytool create
        // the store there itself.
        store.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "localhost",
                "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", PASS)
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // The output is discarded, so the exit code is the only sign that the key pair was made.
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, PASS.toCharArray());
        }
        // The keys are now held in memory, so the file on disk is removed.
        store.delete();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASS.toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The trust manager is built from the same store, so the self-signed certificate is the
        // one this context accepts.
        tmf.init(keys);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        // Port 0 lets the system pick a free port, which is read back through getAddress for the
        // base URL.
        HttpsServer server = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> {
            // The body is the raw query, a space, then the X-Test header, so the assertion sees
            // exactly what the client sent.
            byte[] body = (exchange.getRequestURI().getRawQuery() + " " + exchange.getRequestHeaders().getFirst("X-Test")).getBytes("UTF-8");
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The default factory is static, so the previous one is saved here and put back in
        // finally, keeping this trust setting from leaking into other tests.
        SSLSocketFactory previous = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
        try {
            String base = "https://localhost:" + server.getAddress().getPort();
            Map<String, String> params = new LinkedHashMap<>();
            params.put("a", "1 2");
            // Worked example: the expected echo "x=y&a=1+2&b= t" shows the parameters appended
            // after the existing query in insertion order, the space encoded as +, the null value
            // sent as an empty value, and the header value "t".
            params.put("b", null);
            HttpClient client = new HttpClient(base + "/ok?x=y", params);
            client.addHeader("X-Test", "t");
            HttpResponse response = client.execute();
            assertEquals(200, response.statusCode);
            assertEquals("x=y&a=1+2&b= t", response.body);
            // A 404 status makes execute throw IOException rather than return a response.
            assertThrows(IOException.class, () -> new HttpClient(base + "/missing", Collections.emptyMap()).execute());
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(previous);
            server.stop(0);
        }
    }

    @Test
    public void buildUrlJoinsTheQuery() throws IOException {
        Map<String, String> params = Collections.singletonMap("a", "b");
        assertEquals("https://h/p?a=b", HttpClient.buildUrl("https://h/p", params));
        // A trailing & on the base is not doubled, and an empty parameter map leaves the URL as
        // given.
        assertEquals("https://h/p?x=y&a=b", HttpClient.buildUrl("https://h/p?x=y&", params));
        assertEquals("https://h/p?x=y", HttpClient.buildUrl("https://h/p?x=y", Collections.emptyMap()));
    }
}
