/*
 * Function1 adapter that forwards its argument, together with a fixed repository, to one of two
 * static UnsupportedRepositoryImpl methods chosen by kind at construction.
 */
package app.unsupported;

import kotlin.jvm.functions.Function1;
import com.fensanix.sdk.model.repository.StateRepository;
import com.fensanix.sdk.model.repository.unsupported.UnsupportedRepositoryImpl;
import com.fensanix.sdk.model.repository.unsupported.UnsupportedState;

public final class UnsupportedActionHandler implements Function1 {
    public final int kind;
    public final UnsupportedRepositoryImpl repository;

    public UnsupportedActionHandler(UnsupportedRepositoryImpl repository, int kind) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object argument) {
        // Kind 0 expects an UnsupportedState for h; any other kind expects a
        // StateRepository.Action for f, and a mismatched argument throws ClassCastException.
        switch (this.kind) {
            case 0:
                return UnsupportedRepositoryImpl.h(this.repository, (UnsupportedState) argument);
            default:
                return UnsupportedRepositoryImpl.f(this.repository, (StateRepository.Action) argument);
        }
    }
}
