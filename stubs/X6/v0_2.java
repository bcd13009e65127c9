// Stands in for kotlin-reflect's type argument (TypeArgumentMarker).
package X6;

public interface v0_2 extends kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker {
}
