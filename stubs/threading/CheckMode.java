// Stands in for the Kotlin lambda giving the message of a failed blocking-thread check.
package threading;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CheckMode extends Lambda<String> implements Function0<String> {
    public static final CheckMode INSTANCE = new CheckMode();

    private CheckMode() {
        super(0);
    }

    @Override
    public String invoke() {
        return "Must be called on a blocking thread, was on " + Thread.currentThread().getName() + ".";
    }
}
