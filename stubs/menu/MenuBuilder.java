// Stand-in for AppCompat's MenuBuilder: a menu whose presenter is told of selections and mode changes.
package menu;

import android.view.Menu;

public abstract class MenuBuilder implements Menu {
}
