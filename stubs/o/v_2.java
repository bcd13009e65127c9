// Stands in for AppCompat's AppCompatCheckBox.
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class v_2 extends CheckBox {
    public v_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
