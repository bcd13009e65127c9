/*
 * Wraps three UnsubscribePushTokenUseCase static calls as a Kotlin Function1 that takes a
 * ResourceHandler, a PushTokenResult or a String depending on caseIndex; invoke casts the argument
 * to match the chosen call.
 */
package usecase;

import push.PushTokenResult;

import kotlin.jvm.functions.Function1;
import com.fensanix.sdk.network.resource.ResourceHandler;
import com.fensanix.sdk.support.usecase.UnsubscribePushTokenUseCase;

// Binds the use case and dispatches to one of three of its methods, selected by caseIndex.
public final class UnsubscribePushTokenFunction implements Function1 {
    public final UnsubscribePushTokenUseCase useCase;
    public final int caseIndex;

    public UnsubscribePushTokenFunction(UnsubscribePushTokenUseCase useCase, int caseIndex) {
        this.caseIndex = caseIndex;
        this.useCase = useCase;
    }

    @Override
    public final Object invoke(Object o) {
        switch (caseIndex) {
            case 0:
                return UnsubscribePushTokenUseCase.c(useCase, (ResourceHandler) o);
            case 1:
                return UnsubscribePushTokenUseCase.b(useCase, (PushTokenResult) o);
            case 2:
            // Index 2 and every value outside 0 and 1 pass the argument as a String, so a
            // non-String object throws ClassCastException.
            default:
                return UnsubscribePushTokenUseCase.d(useCase, (String) o);
        }
    }
}
