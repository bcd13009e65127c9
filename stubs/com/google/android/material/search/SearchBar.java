// Stands in for Material's SearchBar (a toolbar).
package com.google.android.material.search;

import android.content.Context;
import android.widget.Toolbar;

public class SearchBar extends Toolbar {
    public SearchBar(Context context) {
        super(context);
    }
}
