/*
 * Binds a typing repository and a timestamp to a Function1 whose kind picks one of five static
 * callbacks on TypingRepositoryImpl. Kinds 2 and 3 expect a state-repository action as the
 * argument; kinds 0 and 1 and every other value expect a typing state. Each call passes the
 * repository and timestamp along with the argument.
 */
package com.fensanix.sdk.model.repository.typing;

import com.fensanix.sdk.model.repository.StateRepository;

import kotlin.jvm.functions.Function1;
/** Function bound to a typing repository and a timestamp; {@code kind} selects the callback. */
public final class TypingStateHandler implements Function1 {
    public final int kind;
    public final TypingRepositoryImpl repository;
    public final long timestamp;

    public TypingStateHandler(TypingRepositoryImpl typingRepositoryImpl, long timestamp, int kind) {
        this.kind = kind;
        this.repository = typingRepositoryImpl;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return TypingRepositoryImpl.l(this.repository, this.timestamp, (TypingState) obj);
            case 1:
                return TypingRepositoryImpl.e(this.repository, this.timestamp, (TypingState) obj);
            case 2:
                return TypingRepositoryImpl.g(this.repository, this.timestamp, (StateRepository.Action) obj);
            case 3:
                return TypingRepositoryImpl.j(this.repository, this.timestamp, (StateRepository.Action) obj);
            // Reached for kind 4 and for any value outside 0 to 3, including negatives, so an
            // unlisted kind still runs this callback.
            default:
                return TypingRepositoryImpl.i(this.repository, this.timestamp, (TypingState) obj);
        }
    }
}
