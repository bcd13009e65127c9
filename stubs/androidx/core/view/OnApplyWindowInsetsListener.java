// Stands in for AndroidX core's OnApplyWindowInsetsListener (served only as an AAR).
package androidx.core.view;

import android.view.View;

public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets);
}
