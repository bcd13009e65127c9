// Stand-in for AndroidX WindowInsetsCompat's implementation over the platform insets.
package compat;

import android.view.WindowInsets;

public final class InsetsCompat {
    private final WindowInsets insets;

    public InsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    public boolean isConsumed() {
        return insets.isConsumed();
    }
}
