/*
 * A Consumer that runs on each Configuration value for one activity. It recomputes that activity's
 * layout info through compat.a and hands the result, with the activity, to the SidecarCompat
 * callback in field e. When no callback is set, the change is dropped.
 */
package window.layout;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.util.Consumer;

import android.app.Activity;
import android.content.res.Configuration;

import androidx.window.layout.adapter.sidecar.SidecarCompat;

public final class ConfigChangeListener implements Consumer {
  public final Activity activity;
  public final SidecarCompat compat;

  public ConfigChangeListener(final SidecarCompat compat, final Activity activity) {
    this.compat = compat;
    this.activity = activity;
  }

  @Override
  public final void accept(final Object object) {
    final Configuration config = (Configuration)object;
    SidecarCompat.a_2 companion = SidecarCompat.f;
    // Either null check throws if its captured reference is null, before the callback is read.
    Intrinsics.checkNotNullParameter(this.compat, "this$0");
    Intrinsics.checkNotNullParameter(this.activity, "$activity");
    // The callback is read again on each change, so one set after this listener was created still
    // gets later updates.
    SidecarCompat.b_2 callback = this.compat.e;
    if(callback != null) {
      callback.a(this.activity, this.compat.a(this.activity));
    }
  }
}
