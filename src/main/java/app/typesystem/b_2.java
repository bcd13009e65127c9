// Stands in for kotlin-reflect's type parameter marker.
package app.typesystem;

public interface b_2 extends kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker {
}
