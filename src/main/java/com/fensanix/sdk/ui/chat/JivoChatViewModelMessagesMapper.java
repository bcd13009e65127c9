/*
 * Single-argument callback bound to a JivoChatViewModel. It passes a MessagesState for kind 0, or
 * a TypingState for any other kind, to the matching static handler and returns its result.
 */
package com.fensanix.sdk.ui.chat;

import com.fensanix.sdk.model.repository.typing.TypingState;

import kotlin.jvm.functions.Function1;

public final class JivoChatViewModelMessagesMapper implements Function1 {

    public final int kind;
    public final JivoChatViewModel model;

    public JivoChatViewModelMessagesMapper(JivoChatViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke(Object object) {
        switch (kind) {
            case 0:
                return JivoChatViewModel.onMessagesStateReceived(model, (JivoChatViewModel.MessagesState) object);

            default:
                return JivoChatViewModel.onTypingStateChanged(model, (TypingState) object);
        }
    }
}
