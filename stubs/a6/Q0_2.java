// Stands in for kotlin-reflect's internal UtilKt: a property or function as kotlin-reflect's own implementation, or null.
package a6;

import kotlin.jvm.internal.CallableReference;
import kotlin.reflect.KCallable;
import kotlin.reflect.KFunction;
import kotlin.reflect.KProperty;
import kotlin.reflect.jvm.internal.KCallableImpl;
import kotlin.reflect.jvm.internal.KPropertyImpl;

/**
 * Each call builds a new wrapper. Kotlin-reflect instead returns the implementation object itself.
 */
public final class Q0_2 {
    private static Object resolve(KCallable callable) {
        return callable instanceof CallableReference ? ((CallableReference) callable).compute() : callable;
    }

    public static v0_2 c(KProperty property) {
        Object impl = resolve(property);
        return impl instanceof KPropertyImpl ? new v0_2((KProperty) impl) : null;
    }

    public static q_2 a(KFunction function) {
        Object impl = resolve(function);
        return impl instanceof KCallableImpl && impl instanceof KFunction ? new q_2((KFunction) impl) : null;
    }
}
