// Stands in for androidx.window's sidecar display feature: a type (1 fold, 2 hinge) and its bounds.
package androidx.window.sidecar;

import android.graphics.Rect;

public final class SidecarDisplayFeature {
    private Rect rect = new Rect();
    private int type;

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
