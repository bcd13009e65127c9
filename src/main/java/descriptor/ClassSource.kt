package descriptor

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass

/**
 * The one subclass declared here wraps a KotlinJvmBinaryClass.
 */
sealed class ClassSource {
    // The class content is accepted but not kept.
    class BinaryClassSource(val kotlinJvmBinaryClass: KotlinJvmBinaryClass, content: ByteArray? = null) : ClassSource()
}
