/*
 * Reads and changes the content sensitivity of one view, found by id in the activity each time it
 * is needed. On construction it registers itself as the SensitiveContentHandler's delegate. Both
 * accessors depend on API level 35: below it, reading falls back to a fixed value and writing
 * refuses to run.
 */
package app.sensitivity;

import V.N0_2;

import flutter.sensitive.SensitiveContentHandler;
import android.app.Activity;
import android.os.Build;
import android.view.View;

public class ContentSensitivityController {
    /**
     * Not final, so the activity used for lookups can be replaced after construction.
     */
    public Activity activity;

    public final SensitiveContentHandler holder;
    public final int viewId;

    public ContentSensitivityController(int viewId, Activity activity, SensitiveContentHandler holder) {
        this.activity = activity;
        this.viewId = viewId;
        this.holder = holder;
        // Overwrites any delegate the handler already had.
        this.holder.delegate = this;
    }

    public final int getContentSensitivity() {
        if (Build.VERSION.SDK_INT >= 35) {
            View findViewById = this.activity.findViewById(this.viewId);
            // The lookup is repeated on every call, so a view that is gone fails here rather than
            // at construction.
            if (findViewById == null) {
                throw new IllegalArgumentException("FlutterView with ID " + this.viewId + "not found");
            }
            return findViewById.getContentSensitivity();
        }
        // Below API 35 the fixed value 2 is returned without looking up the view.
        return 2;
    }

    public final void setContentSensitivity(int sensitivity) {
        if (Build.VERSION.SDK_INT < 35) {
            throw new IllegalStateException("isSupported() should be called before attempting to set content sensitivity as it is not supported on this device.");
        }
        View findViewById = this.activity.findViewById(this.viewId);
        if (findViewById == null) {
            throw new IllegalArgumentException("FlutterView with ID " + this.viewId + "not found");
        }
        // An unchanged value returns early, skipping both the N0_2.c call and the redraw request.
        if (findViewById.getContentSensitivity() == sensitivity) {
            return;
        }
        N0_2.c(sensitivity, findViewById);
        // Schedules a redraw of the view after the change.
        findViewById.invalidate();
    }
}
