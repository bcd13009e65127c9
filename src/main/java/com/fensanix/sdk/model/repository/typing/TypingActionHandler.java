/*
 * Binds a repository, a timestamp and a string to a Function1, so a callback can be handed over
 * that closes over all three values. Kinds 0 and 1 pass the values to TypingRepositoryImpl
 * together with an action or a typing state. Any other kind passes them to HistoryRepositoryImpl
 * together with a history state.
 */
package com.fensanix.sdk.model.repository.typing;

import com.fensanix.sdk.model.repository.StateRepository;
import com.fensanix.sdk.model.repository.history.HistoryRepositoryImpl;
import com.fensanix.sdk.model.repository.history.HistoryState;

import kotlin.jvm.functions.Function1;
/** Function bound to a repository, a timestamp and a string; {@code kind} selects the callback. */
public final class TypingActionHandler implements Function1 {
    public final int kind;
    /**
     * Typed as the common StateRepository so one field serves both repositories; invoke casts it
     * back to the concrete class that each kind requires.
     */
    public final StateRepository repository;
    public final long timestamp;
    public final String value;

    /**
     * Always sets kind 2, which sends invoke to the history branch, so the stored repository
     * matches that branch's HistoryRepositoryImpl cast.
     */
    public TypingActionHandler(long timestamp, String value, HistoryRepositoryImpl historyRepositoryImpl) {
        this.kind = 2;
        this.timestamp = timestamp;
        this.value = value;
        this.repository = historyRepositoryImpl;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return TypingRepositoryImpl.k((TypingRepositoryImpl) this.repository, this.timestamp, this.value, (StateRepository.Action) obj);
            case 1:
                return TypingRepositoryImpl.d((TypingRepositoryImpl) this.repository, this.timestamp, this.value, (TypingState) obj);
            default:
                return HistoryRepositoryImpl.g(this.timestamp, this.value, (HistoryRepositoryImpl) this.repository, (HistoryState) obj);
        }
    }

    /**
     * Kind is taken as given. Only 0 and 1 reach the typing callbacks; any other value goes to the
     * history branch, whose cast needs a HistoryRepositoryImpl.
     */
    public TypingActionHandler(TypingRepositoryImpl typingRepositoryImpl, long timestamp, String value, int kind) {
        this.kind = kind;
        this.repository = typingRepositoryImpl;
        this.timestamp = timestamp;
        this.value = value;
    }
}
