/*
 * Mapping callback that applies one of six static JivoChatViewModel mappers, chosen by kind, to
 * its input and returns the mapped value.
 */
package com.fensanix.sdk.ui.chat;

import com.fensanix.sdk.model.repository.agent.AgentState;
import com.fensanix.sdk.model.repository.chat.ChatState;

import kotlin.jvm.functions.Function1;

public final class JivoChatViewModelStateMapper implements Function1 {

    public final int kind;

    public JivoChatViewModelStateMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object object) {
        // Kinds 0 to 4 take a CanSendState, MessagesState, CanAttachState, Boolean and AgentState,
        // in that order, and any other kind takes a ChatState. No view model instance is held, so
        // kind alone picks the behaviour.
        switch (kind) {
            case 0:
                return JivoChatViewModel.mapCanSendState((JivoChatViewModel.CanSendState) object);
    
            case 1:
                return JivoChatViewModel.mapMessagesState((JivoChatViewModel.MessagesState) object);
    
            case 2:
                return JivoChatViewModel.mapCanAttachState((JivoChatViewModel.CanAttachState) object);
    
            case 3:
                return JivoChatViewModel.mapFlag((Boolean) object);
    
            case 4:
                return JivoChatViewModel.mapAgentState((AgentState) object);
    
            default:
                return JivoChatViewModel.mapChatState((ChatState) object);
        }
    }
}
