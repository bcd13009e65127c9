// Stands in for kotlin-reflect's type argument marker.
package app.typesystem;

public interface j extends kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker {
}
