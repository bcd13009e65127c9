/*
 * Checks under Robolectric that AccessibilityNodeHelper exposes a platform
 * AccessibilityNodeProvider that forwards lookups and actions to its own overridable methods, and
 * that AccessibilityClickableSpan performs its action on the node it wraps. One holder around an
 * obtained AccessibilityNodeInfo serves both tests.
 */
package ui.access;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.util.Pair;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityNodeHelperTest {
    private final NodeInfoHolder node = new NodeInfoHolder(AccessibilityNodeInfo.obtain());

    @Test
    public void providerForwardsToTheHelper() {
        Bundle args = new Bundle();
        AccessibilityNodeHelper helper = new AccessibilityNodeHelper() {
            // Each override answers just one argument value. The provider returns node.info for
            // that value and null otherwise, which shows it unwraps the holder and passes null
            // through.
            @Override public NodeInfoHolder createNodeInfo(int id) { return id == 1 ? node : null; }
            @Override public NodeInfoHolder findFocusNodeInfo(int focus) { return focus == 2 ? node : null; }
            @Override public boolean performAction(int id, int action, Bundle arguments) { return id == 7 && action == 16 && arguments == args; }
        };
        AccessibilityNodeProvider provider = (AccessibilityNodeProvider) helper.provider;
        assertSame(node.info, provider.createAccessibilityNodeInfo(1));
        assertNull(provider.createAccessibilityNodeInfo(3));
        assertSame(node.info, provider.findFocus(2));
        assertNull(provider.findFocus(1));
        assertTrue(provider.performAction(7, 16, args));
    }

    @Test
    public void clickableSpanPerformsItsActionWithItsId() {
        new AccessibilityClickableSpan(3, node, 16).onClick(null);
        // Robolectric's shadow records each performed action. The span sends its id in the
        // arguments Bundle under the key asserted below.
        Pair<Integer, Bundle> performed = shadowOf(node.info).getPerformedActionsWithArgs().get(0);
        assertEquals(16, (int) performed.first);
        assertEquals(3, performed.second.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID"));
    }
}
