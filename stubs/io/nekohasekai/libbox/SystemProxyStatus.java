// Stands in for sing-box's libbox SystemProxyStatus (core stand-in, in process).
package io.nekohasekai.libbox;

public final class SystemProxyStatus {
    private final boolean available;
    private final boolean enabled;

    public SystemProxyStatus(boolean available, boolean enabled) {
        this.available = available;
        this.enabled = enabled;
    }

    public boolean getAvailable() {
        return available;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
