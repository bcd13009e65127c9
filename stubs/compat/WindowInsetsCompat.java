// Stand-in for AndroidX's WindowInsetsCompat over the platform WindowInsets.
package compat;

import android.view.WindowInsets;

import java.util.Objects;

public final class WindowInsetsCompat {
    public final WindowInsets insets;
    public final InsetsCompat impl;

    public WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
        this.impl = new InsetsCompat(insets);
    }

    public int systemWindowInsetTop() {
        return insets.getSystemWindowInsetTop();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WindowInsetsCompat && Objects.equals(insets, ((WindowInsetsCompat) other).insets);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(insets);
    }
}
