// Stands in for AndroidX's API-level outline class for notification channels; ensure() is its class check, with nothing to load here.
package compat;

public final class ChannelCompat {
    private ChannelCompat() {
    }

    public static void ensure() {
    }
}
