/*
 * Function1 adapter that also binds a SocketMessage at construction. Each invocation passes the
 * repository, that message and the argument to a static UnsupportedRepositoryImpl method chosen by
 * kind.
 */
package app.unsupported;

import kotlin.jvm.functions.Function1;
import com.fensanix.sdk.model.pojo.socket.SocketMessage;
import com.fensanix.sdk.model.repository.StateRepository;
import com.fensanix.sdk.model.repository.unsupported.UnsupportedRepositoryImpl;
import com.fensanix.sdk.model.repository.unsupported.UnsupportedState;

public final class UnsupportedStateHandler implements Function1 {
    public final int kind;
    public final UnsupportedRepositoryImpl repository;
    public final SocketMessage message;

    public UnsupportedStateHandler(UnsupportedRepositoryImpl repository, SocketMessage message, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.message = message;
    }

    @Override
    public final Object invoke(Object argument) {
        // Kind 0 casts the argument to UnsupportedState and calls g; every other kind casts it to
        // StateRepository.Action and calls d, so a wrong argument type fails with
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return UnsupportedRepositoryImpl.g(this.repository, this.message, (UnsupportedState) argument);
            default:
                return UnsupportedRepositoryImpl.d(this.repository, this.message, (StateRepository.Action) argument);
        }
    }
}
