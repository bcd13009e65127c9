// Stands in for Kotlin's kotlin.jvm.internal.Reflection factory; b gives a class's KClass.
package Q5;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class z_2 {
    public static final z_2 a = new z_2();

    public KClass b(Class javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }
}
