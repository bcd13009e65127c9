// Stands in for kotlin-reflect's flexible type.
package X6;

public interface E_2 extends kotlin.reflect.jvm.internal.impl.types.model.FlexibleTypeMarker {
}
