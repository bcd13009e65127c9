// Stands in for kotlin-reflect's captured type.
package X6;

public interface v_2 extends kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeMarker {
}
