// Stand-in for the AccessibilityBridge's channel message handler under its obfuscated name.
package io.flutter.view;

public class d_2 {
    public final j a;

    public d_2(j bridge) {
        this.a = bridge;
    }
}
