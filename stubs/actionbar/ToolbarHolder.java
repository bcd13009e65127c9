// Stand-in for AppCompat's ToolbarActionBar: its toolbar wrapper and the window callback.
package actionbar;

import android.view.Window;
import android.widget.Toolbar;

public class ToolbarHolder {
    public final Decor toolbar;
    public final Window.Callback windowCallback;

    public ToolbarHolder(Toolbar widget, Window.Callback windowCallback) {
        this.toolbar = new Decor(widget);
        this.windowCallback = windowCallback;
    }

    /** Stand-in for AppCompat's ToolbarWidgetWrapper. */
    public static final class Decor {
        public final Toolbar widget;

        public Decor(Toolbar widget) {
            this.widget = widget;
        }
    }
}
