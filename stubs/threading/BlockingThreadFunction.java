// Stands in for the Kotlin reference to ThreadChecks.Companion::isBlockingThread.
package threading;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class BlockingThreadFunction extends FunctionReferenceImpl implements Function0 {
    public BlockingThreadFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke() {
        return ((ThreadChecks.Companion) getBoundReceiver()).isBlockingThread();
    }
}
