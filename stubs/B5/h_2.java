// Stands in for Kotlin's LazyKt under its obfuscated name: b builds a synchronized lazy value.
package B5;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class h_2 {
    public static <T> Lazy<T> b(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }
}
