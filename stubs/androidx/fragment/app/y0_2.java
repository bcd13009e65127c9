// Stand-in for AndroidX fragment's FragmentTransitionImpl under its obfuscated name.
package androidx.fragment.app;

import android.graphics.Rect;
import android.view.View;

public class y0_2 {
    /** The view's bounds in screen coordinates. */
    public static void j(View view, Rect rect) {
        if (view.isAttachedToWindow()) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        }
    }
}
