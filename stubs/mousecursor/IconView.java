// Stand-in for Flutter's MouseCursorPlugin.MouseCursorViewDelegate: the view whose pointer icon is set.
package mousecursor;

import android.view.PointerIcon;

public interface IconView {
    void setPointerIcon(PointerIcon icon);
}
