/*
 * Adapts HistoryUseCase static calls to the Kotlin Function1 shape so they can be passed as
 * callbacks; invoke casts its single argument to the type the selected call takes.
 */
package usecase;

import kotlin.jvm.functions.Function1;
import com.fensanix.sdk.network.resource.ResourceHandler;
import com.fensanix.sdk.support.usecase.HistoryUseCase;

import java.util.List;

// Binds the use case and dispatches to one of two of its methods, selected by caseIndex.
public final class HistoryUseCaseFunction implements Function1 {
    public final HistoryUseCase useCase;
    public final int caseIndex;

    public HistoryUseCaseFunction(HistoryUseCase useCase, int caseIndex) {
        this.caseIndex = caseIndex;
        this.useCase = useCase;
    }

    @Override
    public final Object invoke(Object resource) {
        switch (caseIndex) {
            case 0:
                return HistoryUseCase.f(useCase, (List) resource);
            // Any index other than 0 takes this path, so the argument must then be a
            // ResourceHandler.
            case 1:
            default:
                return HistoryUseCase.c(useCase, (ResourceHandler) resource);
        }
    }
}
