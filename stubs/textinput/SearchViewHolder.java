// Stands in for Material's dropdown end-icon delegate: the edit field and the view it marks for accessibility.
package textinput;

import android.view.View;
import android.widget.AutoCompleteTextView;

public class SearchViewHolder {
    public AutoCompleteTextView autoCompleteTextView;
    public final View targetView;

    public SearchViewHolder(AutoCompleteTextView autoCompleteTextView, View targetView) {
        this.autoCompleteTextView = autoCompleteTextView;
        this.targetView = targetView;
    }
}
