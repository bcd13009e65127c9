// Stands in for sing-box's libbox OutboundGroupItem (core stand-in, in process).
package io.nekohasekai.libbox;

public final class OutboundGroupItem {
    private final String tag;
    private final String type;
    private final int urlTestDelay;
    private final long urlTestTime;

    OutboundGroupItem(String tag, String type, int urlTestDelay, long urlTestTime) {
        this.tag = tag;
        this.type = type;
        this.urlTestDelay = urlTestDelay;
        this.urlTestTime = urlTestTime;
    }

    public String getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    public int getURLTestDelay() {
        return urlTestDelay;
    }

    public long getURLTestTime() {
        return urlTestTime;
    }
}
