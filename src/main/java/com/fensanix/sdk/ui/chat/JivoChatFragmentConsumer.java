/*
 * Activity result callback that casts the result and hands it to one of three static
 * JivoChatFragment handlers chosen by kind.
 */
package com.fensanix.sdk.ui.chat;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

public final class JivoChatFragmentConsumer implements ActivityResultCallback {

    public final int kind;
    public final JivoChatFragment fragment;

    public JivoChatFragmentConsumer(JivoChatFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object object) {
        // Kind 0 expects a Boolean permission result, kind 1 a file Uri and any other kind a media
        // Uri. A non-null result of another type throws ClassCastException at the cast.
        switch (kind) {
            case 0:
                JivoChatFragment.onPermissionResult(fragment, (Boolean) object);
                break;

            case 1:
                JivoChatFragment.onFileSelected(fragment, (Uri) object);
                break;

            default:
                JivoChatFragment.onMediaSelected(fragment, (Uri) object);
                break;
        }
    }
}
