package util;

import android.text.InputType;
import android.widget.AutoCompleteTextView;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** A field is editable unless its input type is TYPE_NULL. */
    public static boolean isEditable(AutoCompleteTextView textView) {
        return textView.getInputType() != InputType.TYPE_NULL;
    }
}
