/*
 * Captures a token, a timestamp, a sender and a device so that a subscribe or unsubscribe call on
 * the matching push-token use case can run later as a no-argument Kotlin function.
 */
package usecase;

import kotlin.jvm.functions.Function0;
import com.fensanix.sdk.model.pojo.push.Device;
import com.fensanix.sdk.support.usecase.SubscribePushTokenUseCase;
import com.fensanix.sdk.support.usecase.UnsubscribePushTokenUseCase;
import com.fensanix.sdk.support.usecase.UseCase;

// Binds a use case and its arguments and runs one of two calls, selected by caseIndex.
public final class PushTokenTask implements Function0 {
    public final long timestamp;
    /**
     * Declared as the common UseCase type; invoke casts it to the concrete class the selected case
     * needs, so caseIndex must match the instance given or the cast throws ClassCastException.
     */
    public final UseCase useCase;
    public final String token;
    public final Device device;
    public final String sender;
    public final int caseIndex;

    public PushTokenTask(UseCase useCase, String token, long timestamp, String sender, Device device, int caseIndex) {
        this.caseIndex = caseIndex;
        this.useCase = useCase;
        this.token = token;
        this.timestamp = timestamp;
        this.sender = sender;
        this.device = device;
    }

    @Override
    public final Object invoke() {
        int pos = caseIndex;

        UseCase useCase = this.useCase;
        String token = this.token;
        long timestamp = this.timestamp;
        String sender = this.sender;
        Device device = this.device;

        switch (pos) {
            case 0:
                return SubscribePushTokenUseCase.c((SubscribePushTokenUseCase) useCase, token, timestamp, sender, device);
            // Any index other than 0 ends here, including negative values.
            case 1:
            default:
                return UnsubscribePushTokenUseCase.f((UnsubscribePushTokenUseCase) useCase, token, timestamp, sender, device);
        }
    }
}
