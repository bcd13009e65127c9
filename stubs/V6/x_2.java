// Stands in for kotlin-reflect's DeserializedPropertyDescriptor; q is its return type.
package V6;

import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public class x_2 implements j6.Q_2 {
    public final PropertyDescriptor descriptor;

    public x_2(PropertyDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public KotlinType q() {
        return descriptor.getReturnType();
    }
}
