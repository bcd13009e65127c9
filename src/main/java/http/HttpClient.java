/*
 * Performs HTTPS GET requests and returns the status code and body as an HttpResponse. A caller
 * builds an HttpClient from a base URL and query parameters, may call addHeader, and then calls
 * execute. execute merges the parameters into the URL through buildUrl, copies the stored headers
 * onto the connection and reads the whole body as UTF-8 text. A finally block releases the stream
 * and connection whether the request succeeds or throws.
 */
package http;

import logging.Logger;

import threading.BlockingThreadFunction;
import threading.CheckMode;
import threading.ThreadChecks;

import util.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpClient {

    public final String url;
    /**
     * Headers applied to each request; addHeader writes here, so a repeated key keeps only its
     * last value.
     */
    public final HashMap<String, String> headers;
    /**
     * Raw map read by buildUrl on every execute call; its entries are treated as String keys and
     * values.
     */
    public final Map params;

    public HttpClient(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap<>();
    }

    public final HttpResponse execute() throws IOException {
        ThreadChecks.Companion companion = ThreadChecks.INSTANCE;
        // The thread check runs before the URL is built or any connection is opened.
        ThreadChecks.Companion.badThreadIf(
                new BlockingThreadFunction(0, companion, ThreadChecks.Companion.class, "isBlockingThread", "isBlockingThread()Z", 0),
                CheckMode.INSTANCE);

        HttpsURLConnection connection = null;
        InputStream inputStream = null;

        try {
            int statusCode;
            String body = null;
            String requestUrl = buildUrl(url, params);

            Logger.instance.debug("GET Request URL: " + requestUrl);

            // The cast means the built URL must use https, since openConnection returns an
            // HttpsURLConnection only for that scheme.
            connection = (HttpsURLConnection) new URL(requestUrl).openConnection();
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");

            for (Map.Entry<String, String> entry : headers.entrySet()) {
                connection.addRequestProperty(entry.getKey(), entry.getValue());
            }

            connection.connect();

            statusCode = connection.getResponseCode();

            // For status codes of 400 and above HttpURLConnection throws IOException here, so such
            // responses leave execute as exceptions rather than as an HttpResponse.
            inputStream = connection.getInputStream();

            if (inputStream != null) {
                Reader reader = null;
                reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                char[] buffer = new char[8192];
                StringBuilder b = new StringBuilder();
                int charRead;
                while ((charRead = reader.read(buffer)) != -1) {
                    b.append(buffer, 0, charRead);
                }
                body = b.toString();
            }

            return new HttpResponse(statusCode, body);
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static String buildUrl(String url, Map params) throws UnsupportedEncodingException {
        StringBuilder paramsString = new StringBuilder();

        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        if (it.hasNext()) {
            Map.Entry<String, String> e = it.next();
            // Keys are appended as given and only values are URL-encoded; a null value yields
            // "key=" with nothing after the sign.
            paramsString.append(e.getKey()).append("=").append(
                    e.getValue() != null ? URLEncoder.encode(e.getValue(), "UTF-8") : ""
            );
            while (it.hasNext()) {
                e = it.next();
                paramsString.append("&").append(e.getKey()).append("=").append(
                        e.getValue() != null ? URLEncoder.encode(e.getValue(), "UTF-8") : ""
                );
            }
        }

        String paramsStr = paramsString.toString();
        if (paramsStr.isEmpty()) {
            return url;
        } else if (url.contains("?")) {
            if (!url.endsWith("&")) {
                paramsStr = "&" + paramsStr;
            }

            return Utils.appendQuery(url, paramsStr);
        } else {
            return url + "?" + paramsStr;
        }
    }

    public final void addHeader(String key, String value) {
        headers.put(key, value);
    }

}
