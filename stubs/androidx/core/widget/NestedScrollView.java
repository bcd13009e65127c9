// Stand-in for AndroidX's NestedScrollView: vertical fling through its scroller.
package androidx.core.widget;

import android.content.Context;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.OverScroller;

public class NestedScrollView extends FrameLayout {
    public final OverScroller q;

    public NestedScrollView(Context context) {
        super(context);
        q = new OverScroller(context);
    }

    /** Starts a vertical fling at the given velocity in pixels per second. */
    public void k(int velocityY) {
        if (getChildCount() > 0) {
            q.fling(getScrollX(), getScrollY(), 0, velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
            postInvalidateOnAnimation();
        }
    }

    /** Pixels scrolled per unit of a vertical scroll event: the theme's list item height. */
    public float getVerticalScrollFactorCompat() {
        TypedValue outValue = new TypedValue();
        Context context = getContext();
        if (!context.getTheme().resolveAttribute(android.R.attr.listPreferredItemHeight, outValue, true)) {
            throw new IllegalStateException("Expected theme to define listPreferredItemHeight.");
        }
        return outValue.getDimension(context.getResources().getDisplayMetrics());
    }
}
