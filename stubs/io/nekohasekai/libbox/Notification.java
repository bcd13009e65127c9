// Stands in for sing-box's libbox Notification (core stand-in, in process).
package io.nekohasekai.libbox;

public final class Notification {
    private final String identifier;
    private final String title;
    private final String body;

    public Notification(String identifier, String title, String body) {
        this.identifier = identifier;
        this.title = title;
        this.body = body;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
