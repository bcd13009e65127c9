// Stands in for kotlin-reflect's JavaPropertyDescriptor.
package r6;

import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaPropertyDescriptor;

/**
 * Wraps a descriptor rather than being one.
 */
public class f_2 implements j6.Q_2 {
    public final JavaPropertyDescriptor descriptor;

    public f_2(JavaPropertyDescriptor descriptor) {
        this.descriptor = descriptor;
    }
}
