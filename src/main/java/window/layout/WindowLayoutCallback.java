/*
 * A one-method callback that receives an activity and a LayoutInfoConsumer.
 */
package window.layout;

import window.info.LayoutInfoConsumer;

import android.app.Activity;

public interface WindowLayoutCallback {
  void onLayoutChanged(Activity activity, LayoutInfoConsumer l);
}
