/*
 * Base helper whose hook methods a node provider forwards to. The no-argument constructor builds
 * NodeProviderApi26 on API 26 and above and NodeProviderAdapter below it, passing itself as the
 * owner. The default hooks return null or false.
 */
package ui.access;

import android.os.Build;
import android.os.Bundle;

public class AccessibilityNodeHelper {
  public final Object provider;

  public AccessibilityNodeHelper() {
    if(Build.VERSION.SDK_INT >= 26) {
      this.provider = new NodeProviderApi26(this);
    }
    else {
      this.provider = new NodeProviderAdapter(this);
    }
  }

  public NodeInfoHolder createNodeInfo(int virtualViewId) {
    return null;
  }

  public NodeInfoHolder findFocusNodeInfo(int focus) {
    return null;
  }

  public boolean performAction(int virtualViewId, int action, Bundle arguments) {
    return false;
  }

  /**
   * Stores the given provider as it is and skips the API-level choice.
   */
  public AccessibilityNodeHelper(Object provider) {
    this.provider = provider;
  }
}
