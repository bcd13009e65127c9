// Stands in for AndroidX core's AccessibilityNodeInfoCompat: wraps a framework node.
package ui.access;

import android.view.accessibility.AccessibilityNodeInfo;

public class NodeInfoHolder {
    public final AccessibilityNodeInfo info;

    public NodeInfoHolder(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
