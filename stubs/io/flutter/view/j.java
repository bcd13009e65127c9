// Stand-in for Flutter's AccessibilityBridge under its obfuscated name: events and actions of the
// semantics tree around the Flutter view.
package io.flutter.view;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import io.flutter.embedding.engine.FlutterJNI;

public class j {
    /** Number of bridges made so far. */
    public static int y;

    /** The root view that the semantics tree hangs from. */
    public final View a;
    private final FlutterJNI flutterJNI;
    private final AccessibilityManager accessibilityManager;

    public j(View rootAccessibilityView, FlutterJNI flutterJNI) {
        this.a = rootAccessibilityView;
        this.flutterJNI = flutterJNI;
        this.accessibilityManager = (AccessibilityManager) rootAccessibilityView.getContext()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        y++;
    }

    /** Builds an event of the given type for a virtual node of the root view. */
    public AccessibilityEvent e(int virtualViewId, int eventType) {
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setPackageName(a.getContext().getPackageName());
        event.setSource(a, virtualViewId);
        return event;
    }

    /** Sends the event up the view tree, as a view does, while accessibility is on. */
    public void i(AccessibilityEvent event) {
        if (accessibilityManager == null || !accessibilityManager.isEnabled()) {
            return;
        }
        ViewParent parent = a.getParent();
        if (parent != null) {
            parent.requestSendAccessibilityEvent(a, event);
        }
    }

    /** Performs a semantics action on a node: the framework on the Dart side runs it. */
    public void h(int nodeId, int action) {
        flutterJNI.dispatchSemanticsAction(nodeId, action);
    }
}
