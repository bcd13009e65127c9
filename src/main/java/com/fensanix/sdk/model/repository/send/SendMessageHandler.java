/*
 * Binds a client message and its send repository to a Function1 whose behaviour depends on which
 * constructor built it. The two constructors take the same two values in opposite order, and that
 * order alone sets kind: message first gives 0, repository first gives 1. invoke treats its
 * argument as a state-repository action for kind 0 and as a send-message state otherwise, passing
 * the bound pair along with it.
 */
package com.fensanix.sdk.model.repository.send;

import com.fensanix.sdk.model.pojo.message.ClientMessage;
import com.fensanix.sdk.model.repository.StateRepository;

import kotlin.jvm.functions.Function1;
/** Function over a client message; {@code kind} selects which repository callback runs. */
public final class SendMessageHandler implements Function1 {
    public final int kind;
    public final ClientMessage message;
    public final SendMessageRepositoryImpl repository;

    public SendMessageHandler(ClientMessage message, SendMessageRepositoryImpl repository) {
        this.kind = 0;
        this.message = message;
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    StateRepository.Action action = (StateRepository.Action) obj;
                    return SendMessageRepositoryImpl.d(this.message, this.repository, action);
                }
            default:
                {
                    SendMessageState state = (SendMessageState) obj;
                    return SendMessageRepositoryImpl.f(this.repository, this.message, state);
                }
        }
    }

    public SendMessageHandler(SendMessageRepositoryImpl repository, ClientMessage message) {
        this.kind = 1;
        this.repository = repository;
        this.message = message;
    }
}
