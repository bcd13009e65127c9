// Stands in for kotlin-reflect's simple type.
package X6;

public interface H0_2 extends kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker {
}
