/*
 * Platform AccessibilityNodeProvider that forwards node creation, focus lookup and actions to its
 * AccessibilityNodeHelper owner. For lookups it returns the info field of the NodeInfoHolder the
 * owner gives back. A null holder becomes a null node. Text search always returns null, so a
 * lookup by text finds nothing through this adapter.
 */
package ui.access;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public class NodeProviderAdapter extends AccessibilityNodeProvider {
	public final AccessibilityNodeHelper owner;

	public NodeProviderAdapter(AccessibilityNodeHelper owner) {
		this.owner = owner;
	}

	@Override
	public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
		NodeInfoHolder nodeInfo = owner.createNodeInfo(virtualViewId);
		return (nodeInfo == null ? null : nodeInfo.info);
	}

	@Override
	public final List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(
			String text, int virtualViewId) {
		return null;
	}

	@Override
	public final AccessibilityNodeInfo findFocus(int focus) {
		NodeInfoHolder nodeInfo = owner.findFocusNodeInfo(focus);
		return (nodeInfo == null ? null : nodeInfo.info);
	}

	@Override
	public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
		// The owner's result is returned unchanged; with the base helper it is false.
		return owner.performAction(virtualViewId, action, arguments);
	}
}
