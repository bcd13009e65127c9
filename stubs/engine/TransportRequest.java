// Stand-in for Firebase data transport's backend request: where a log batch goes, its API key and payload.
package engine;

import java.net.URL;

public final class TransportRequest {
    public final URL url;
    public final Object payload;
    public final String apiKey;

    public TransportRequest(URL url, Object payload, String apiKey) {
        this.url = url;
        this.payload = payload;
        this.apiKey = apiKey;
    }
}
