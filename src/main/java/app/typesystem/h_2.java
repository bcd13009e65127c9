// Stands in for kotlin-reflect's type argument list marker.
package app.typesystem;

public interface h_2 extends kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentListMarker {
}
