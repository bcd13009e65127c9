// Stands in for Material's BottomSheetBehavior: a sheet's state and its settling to the top each state gives it.
package com.google.android.material.bottomsheet;

import android.view.View;

public class BottomSheetBehavior<V extends View> {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;

    public int state = STATE_COLLAPSED;
    public int peekHeight;

    public BottomSheetBehavior(int peekHeight) {
        this.peekHeight = peekHeight;
    }

    /** Moves the sheet to its top for the state (expanded at the parent's top, hidden below it) and takes the state. */
    public void J(View child, int state, boolean isReleasingView) {
        View parent = (View) child.getParent();
        int parentHeight = parent == null ? child.getBottom() : parent.getHeight();
        int top = state == STATE_EXPANDED ? 0 : state == STATE_HIDDEN ? parentHeight : parentHeight - peekHeight;
        child.offsetTopAndBottom(top - child.getTop());
        this.state = state;
    }
}
