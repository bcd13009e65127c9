// Stand-in for Material's AppBarLayout: its last insets and status bar foreground.
package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import compat.WindowInsetsCompat;

public class AppBarLayout extends LinearLayout {
    /** The last insets applied while fitting system windows. */
    public WindowInsetsCompat t;
    /** The status bar foreground drawn over the top inset. */
    public Drawable H;

    public AppBarLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public final int getTopInset() {
        return t != null ? t.systemWindowInsetTop() : 0;
    }
}
