/*
 * A clickable text span that runs a fixed accessibility action on its provider's node info when
 * clicked, passing its own span id in a Bundle.
 */
package ui.access;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickableSpan extends ClickableSpan {
  public final int action;
  public final int spanId;
  public final NodeInfoHolder provider;

  public AccessibilityClickableSpan(int spanId, NodeInfoHolder provider, int action) {
    this.spanId = spanId;
    this.provider = provider;
    this.action = action;
  }

  @Override
  public final void onClick(View view) {
    Bundle bundle = new Bundle();
    bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
    // The clicked view is not used; the action always goes to provider.info, with the same action
    // code and span id on every click.
    provider.info.performAction(action, bundle);
  }
}
