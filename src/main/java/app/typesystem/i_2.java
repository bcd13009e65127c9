// Stands in for kotlin-reflect's simple type marker.
package app.typesystem;

public interface i_2 extends kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker {
}
