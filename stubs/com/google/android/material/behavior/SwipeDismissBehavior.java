// Stand-in for Material's SwipeDismissBehavior: which views may be swiped away, and in which direction.
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior {
    public static final int SWIPE_DIRECTION_START_TO_END = 0;
    public static final int SWIPE_DIRECTION_END_TO_START = 1;
    public static final int SWIPE_DIRECTION_ANY = 2;

    /** The swipe direction; any by default. */
    public int q = SWIPE_DIRECTION_ANY;

    /** Whether the view can be swiped away; every view by default. */
    public boolean w(View view) {
        return true;
    }
}
