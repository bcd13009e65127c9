// Stand-in for the AccessibilityBridge's channel message handler under its obfuscated name.
package io.flutter.view;

public class d_2 {
    public final AccessibilityBridge accessibilityBridge;

    public d_2(AccessibilityBridge bridge) {
        this.accessibilityBridge = bridge;
    }
}
