// Stand-in for Flutter's AccessibilityBridge: events and actions of the
// semantics tree around the Flutter view.
package io.flutter.view;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import io.flutter.embedding.engine.FlutterJNI;

public class AccessibilityBridge {
    /** The root view that the semantics tree hangs from. */
    public final View rootAccessibilityView;
    private final FlutterJNI flutterJNI;
    private final AccessibilityManager accessibilityManager;

    public AccessibilityBridge(View rootAccessibilityView, FlutterJNI flutterJNI) {
        this.rootAccessibilityView = rootAccessibilityView;
        this.flutterJNI = flutterJNI;
        this.accessibilityManager = (AccessibilityManager) rootAccessibilityView.getContext()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    /** Builds an event of the given type for a virtual node of the root view. */
    public AccessibilityEvent obtainAccessibilityEvent(int virtualViewId, int eventType) {
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setPackageName(rootAccessibilityView.getContext().getPackageName());
        event.setSource(rootAccessibilityView, virtualViewId);
        return event;
    }

    /** Sends the event up the view tree, as a view does, while accessibility is on. */
    public void sendAccessibilityEvent(AccessibilityEvent event) {
        if (accessibilityManager == null || !accessibilityManager.isEnabled()) {
            return;
        }
        ViewParent parent = rootAccessibilityView.getParent();
        if (parent != null) {
            parent.requestSendAccessibilityEvent(rootAccessibilityView, event);
        }
    }

    /** Performs a semantics action on a node: the framework on the Dart side runs it. */
    public void dispatchSemanticsAction(int nodeId, int action) {
        flutterJNI.dispatchSemanticsAction(nodeId, action);
    }
}
