// Stand-in for Firebase data transport's log response: how long to wait before the next upload.
package model;

public final class LogResponse {
    public final long nextRequestMillis;

    public LogResponse(long nextRequestMillis) {
        this.nextRequestMillis = nextRequestMillis;
    }
}
