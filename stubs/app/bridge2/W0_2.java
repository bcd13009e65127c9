// Stands in for an obfuscated class of the webview plug-in's pigeon code; only its loaded marker is read.
package app.bridge2;

public final class W0_2 {
    public static final class b_2 {
        public static final int h = 0;
    }
}
