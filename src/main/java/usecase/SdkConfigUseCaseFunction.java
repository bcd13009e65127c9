/*
 * Adapts four SdkConfigUseCase static calls to Kotlin's one-argument function type; each case
 * casts the incoming object to the type its call needs.
 */
package usecase;

import kotlin.jvm.functions.Function1;
import com.fensanix.sdk.model.pojo.config.Config;
import com.fensanix.sdk.network.resource.ResourceHandler;
import com.fensanix.sdk.support.usecase.SdkConfigUseCase;

// Binds the use case and dispatches to one of four of its methods, selected by caseIndex.
public final class SdkConfigUseCaseFunction implements Function1 {
    public final SdkConfigUseCase useCase;
    public final int caseIndex;

    public SdkConfigUseCaseFunction(SdkConfigUseCase useCase, int caseIndex) {
        this.caseIndex = caseIndex;
        this.useCase = useCase;
    }

    @Override
    public final Object invoke(Object o) {
        switch (caseIndex) {
            case 0:
                return SdkConfigUseCase.b(useCase, (ResourceHandler) o);
            case 1:
                // Unboxing means a null argument throws NullPointerException on this path.
                boolean arg = ((Boolean) o).booleanValue();
                return SdkConfigUseCase.a(useCase, arg);
            case 2:
                return SdkConfigUseCase.c(useCase, (String) o);
            // Index 3 and any value outside 0 to 2 pass the argument cast to Config.
            default:
                return SdkConfigUseCase.d(useCase, (Config) o);
        }
    }
}
