// Stand-in for the engine's accessibility message handler and AndroidX's insets listener (obfuscated names).
package compat;

import android.view.View;

import proto.ResultCallback;

public interface AccessibilityDelegate {
    void onMessage(Object message, ResultCallback callback);

    WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets);
}
