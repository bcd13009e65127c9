/*
 * One object with no fields serves two callbacks: a Boolean permission result goes to
 * JivoChatFragment.onOptionalPermissionResult, and window insets go to
 * JivoChatFragment.applyWindowInsets, whose returned insets are handed back to the view system.
 */
package com.fensanix.sdk.ui.chat;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import android.view.View;

public final class JivoChatFragmentInsetsListener implements ActivityResultCallback, OnApplyWindowInsetsListener {

    @Override
    public void onActivityResult(Object object) {
        JivoChatFragment.onOptionalPermissionResult((Boolean) object);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        return JivoChatFragment.applyWindowInsets(v, insets);
    }
}
