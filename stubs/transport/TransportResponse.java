// Stand-in for Firebase data transport's backend response: status, redirect and the wait before the next request.
package transport;

import java.net.URL;

public final class TransportResponse {
    public final int code;
    public final URL redirectUrl;
    public final long nextRequestMillis;

    public TransportResponse(int code, URL redirectUrl, long nextRequestMillis) {
        this.code = code;
        this.redirectUrl = redirectUrl;
        this.nextRequestMillis = nextRequestMillis;
    }
}
