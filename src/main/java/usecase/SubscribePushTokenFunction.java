/*
 * Wraps SubscribePushTokenUseCase static calls as a Kotlin Function1, casting the argument to a
 * PushTokenResult for index 0 or to a ResourceHandler for any other index.
 */
package usecase;

import push.PushTokenResult;

import kotlin.jvm.functions.Function1;
import com.fensanix.sdk.network.resource.ResourceHandler;
import com.fensanix.sdk.support.usecase.SubscribePushTokenUseCase;

// Binds the use case and dispatches to one of two of its methods, selected by caseIndex.
public final class SubscribePushTokenFunction implements Function1 {
    public final SubscribePushTokenUseCase useCase;
    public final int caseIndex;

    public SubscribePushTokenFunction(SubscribePushTokenUseCase useCase, int caseIndex) {
        this.caseIndex = caseIndex;
        this.useCase = useCase;
    }

    @Override
    public final Object invoke(Object o) {
        // Only 0 is matched explicitly; an argument of the wrong type fails at the cast with
        // ClassCastException.
        switch (caseIndex) {
            case 0:
                return SubscribePushTokenUseCase.g(useCase, (PushTokenResult) o);
            case 1:
            default:
                return SubscribePushTokenUseCase.a(useCase, (ResourceHandler) o);
        }
    }
}
