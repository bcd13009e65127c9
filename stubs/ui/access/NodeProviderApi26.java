// Stands in for AndroidX core's API 26 accessibility node provider; forwards like NodeProviderAdapter.
package ui.access;

public class NodeProviderApi26 extends NodeProviderAdapter {
    public NodeProviderApi26(AccessibilityNodeHelper owner) {
        super(owner);
    }
}
