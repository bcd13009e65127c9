// Stands in for kotlin-reflect's type constructor marker.
package app.typesystem;

public interface f_2 extends kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker {
}
