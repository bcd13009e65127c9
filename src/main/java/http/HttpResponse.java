/*
 * Holds the status code and body text that HttpClient.execute returns; the body may be null.
 */
package http;

public class HttpResponse {

    public final int statusCode;
    public final String body;

    public HttpResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

}
