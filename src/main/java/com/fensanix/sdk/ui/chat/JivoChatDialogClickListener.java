/*
 * Dialog button listener that forwards each click, with its dialog and which value, to a static
 * JivoChatFragment handler chosen by kind.
 */
package com.fensanix.sdk.ui.chat;

import android.content.DialogInterface;

public final class JivoChatDialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final JivoChatFragment fragment;

    public JivoChatDialogClickListener(JivoChatFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kind 0 goes to the positive handler, and any other kind, such as 1, goes to the negative
        // one.
        switch (kind) {
            case 0:
                JivoChatFragment.onDialogPositiveClick(fragment, dialog, which);
                break;

            default:
                JivoChatFragment.onDialogNegativeClick(fragment, dialog, which);
                break;
        }
    }
}
