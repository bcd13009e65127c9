/*
 * Single-argument callback that holds a JivoChatViewModel and a MediatorLiveData and forwards each
 * repository state, cast by kind, to a static JivoChatViewModel handler, returning that handler's
 * result. Six branches cover pending, contact form, history, agent, send message and item list
 * updates.
 */
package com.fensanix.sdk.ui.chat;

import androidx.lifecycle.MediatorLiveData;

import com.fensanix.sdk.model.repository.agent.AgentState;
import com.fensanix.sdk.model.repository.contacts.ContactFormState;
import com.fensanix.sdk.model.repository.history.HistoryState;
import com.fensanix.sdk.model.repository.pending.PendingState;
import com.fensanix.sdk.model.repository.send.SendMessageState;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Лямбды, передающие состояния репозиториев в MediatorLiveData модели.
 */
public final class JivoChatViewModelMediatorFunction implements Function1 {

    public final JivoChatViewModel model;
    public final MediatorLiveData data;
    public final int kind;

    /**
     * This constructor fixes kind at 3, so it can only build the agent state forwarder.
     */
    public JivoChatViewModelMediatorFunction(JivoChatViewModel model, MediatorLiveData data) {
        kind = 3;
        this.model = model;
        this.data = data;
    }

    /**
     * Takes the live data first and the model second, the reverse of the two-argument constructor.
     * Kind selects the branch in invoke.
     */
    public JivoChatViewModelMediatorFunction(MediatorLiveData data, JivoChatViewModel model, int kind) {
        this.kind = kind;
        this.data = data;
        this.model = model;
    }

    @Override
    public final Object invoke(Object object) {
        MediatorLiveData mediatorLiveData = data;
        JivoChatViewModel viewModel = model;
        switch (kind) {
            case 0:
                return JivoChatViewModel.onPendingStateChanged(mediatorLiveData, viewModel, (PendingState) object);

            case 1:
                return JivoChatViewModel.onContactFormStateChanged(mediatorLiveData, viewModel, (ContactFormState) object);

            case 2:
                return JivoChatViewModel.onHistoryStateChanged(mediatorLiveData, viewModel, (HistoryState) object);

            case 3:
                // Unlike every other branch, the agent handler receives the model before the live
                // data.
                return JivoChatViewModel.onAgentStateChanged(viewModel, mediatorLiveData, (AgentState) object);

            case 4:
                return JivoChatViewModel.onSendMessageStateChanged(mediatorLiveData, viewModel, (SendMessageState) object);

            default:
                // Any kind other than 0 to 4 treats the input as a List.
                return JivoChatViewModel.onItemsChanged(mediatorLiveData, viewModel, (List) object);
        }
    }
}
