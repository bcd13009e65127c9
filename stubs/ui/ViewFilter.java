// Stand-in for a view matcher: tells whether a view is one it looks for.
package ui;

import android.view.View;

public interface ViewFilter {
    boolean matches(View view);
}
