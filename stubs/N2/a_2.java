// Stands in for Material's MaterialThemeOverlay; this app's resources define no overlay attribute, so the context stays as given.
package N2;

import android.content.Context;
import android.util.AttributeSet;

public final class a_2 {
    public static Context a(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return context;
    }
}
