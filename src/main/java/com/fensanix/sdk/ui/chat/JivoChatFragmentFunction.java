/*
 * Single-argument callback that casts its input and passes it to a static JivoChatFragment handler
 * chosen by kind. The handler's result goes back to the caller.
 */
package com.fensanix.sdk.ui.chat;

import com.fensanix.sdk.model.pojo.file.JivoMediaFile;
import com.fensanix.sdk.model.repository.connection.ConnectionState;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Лямбды, передающие значения в JivoChatFragment.
 */
public final class JivoChatFragmentFunction implements Function1 {

    public final int kind;
    public final JivoChatFragment fragment;

    public JivoChatFragmentFunction(JivoChatFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object object) {
        // Kinds 0 to 3 take a media file list, an ErrorAttachState, a ConnectionState and a
        // String, in that order, and any other kind takes one JivoMediaFile. The input type must
        // match the kind, or the cast throws.
        switch (kind) {
            case 0:
                return JivoChatFragment.onMediaFilesChanged(fragment, (List) object);

            case 1:
                return JivoChatFragment.onErrorAttachStateChanged(fragment, (ErrorAttachState) object);

            case 2:
                return JivoChatFragment.onConnectionStateChanged(fragment, (ConnectionState) object);

            case 3:
                return JivoChatFragment.onTextChanged(fragment, (String) object);

            default:
                return JivoChatFragment.onMediaFileChanged(fragment, (JivoMediaFile) object);
        }
    }
}
