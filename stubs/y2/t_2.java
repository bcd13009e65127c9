// Stands in for Material's ThemeEnforcement: reads the styled attributes of a view.
package y2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class t_2 {
    public static TypedArray k(Context context, AttributeSet attrs, int[] styleable, int defStyleAttr, int defStyleRes) {
        return context.obtainStyledAttributes(attrs, styleable, defStyleAttr, defStyleRes);
    }
}
