// Stands in for kotlin-reflect's Kotlin type.
package X6;

public interface U_2 extends kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker {
}
