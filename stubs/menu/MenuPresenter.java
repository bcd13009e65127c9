// Stand-in for AppCompat's MenuBuilder.Callback.
package menu;

import android.view.MenuItem;

public interface MenuPresenter {
    boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

    void onMenuModeChange(MenuBuilder menu);
}
