// Stands in for kotlin-reflect's KPropertyImpl; s is the lazily found backing field.
package a6;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;
import kotlin.reflect.jvm.ReflectJvmMapping;

public final class v0_2 {
    public final KProperty property;
    public final Lazy s;

    public v0_2(KProperty property) {
        this.property = property;
        this.s = LazyKt.lazy(() -> ReflectJvmMapping.getJavaField(property));
    }
}
