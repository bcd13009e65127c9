// Stands in for Material's MaterialThemeOverlay; this app's resources define no overlay attribute, so the context stays as given.
package com.google.android.material.theme.overlay;

import android.content.Context;
import android.util.AttributeSet;

public final class MaterialThemeOverlay {
    public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return context;
    }
}
