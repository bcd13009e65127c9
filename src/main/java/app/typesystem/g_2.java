// Stands in for kotlin-reflect's type marker (KotlinTypeMarker).
package app.typesystem;

public interface g_2 extends kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker {
}
