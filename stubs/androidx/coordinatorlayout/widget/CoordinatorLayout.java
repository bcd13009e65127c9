// Stand-in for AndroidX's CoordinatorLayout: the window insets it last applied, and its children's behaviors.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.view.ViewGroup;

import compat.WindowInsetsCompat;

public class CoordinatorLayout extends ViewGroup {
    /** The last insets applied. */
    public WindowInsetsCompat A;
    /** Whether the status bar area is drawn behind (a top inset is present). */
    public boolean B;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }

    /** Stand-in for CoordinatorLayout.LayoutParams: a child's behavior. */
    public static class b_2 extends ViewGroup.MarginLayoutParams {
        public Object a;

        public b_2(int width, int height) {
            super(width, height);
        }
    }
}
