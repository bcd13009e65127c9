/*
 * A closed set of JVM types: primitives, object types by internal name and arrays by element type,
 * with shared instances for each primitive kind and text produced by TypeFormatter.
 */
package descriptor

import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType as PrimitiveKind

sealed class JvmType {
    /**
     * A plain class with no equals, so == compares identity and only reuse of the companion
     * constants makes two equal primitive types compare equal.
     */
    class PrimitiveType(val type: PrimitiveKind?) : JvmType()
    class ObjectType(val internalName: String) : JvmType()
    class ArrayType(val elementType: JvmType) : JvmType()

    companion object {
        val BOOLEAN = PrimitiveType(PrimitiveKind.BOOLEAN)
        val CHAR = PrimitiveType(PrimitiveKind.CHAR)
        val BYTE = PrimitiveType(PrimitiveKind.BYTE)
        val SHORT = PrimitiveType(PrimitiveKind.SHORT)
        val INT = PrimitiveType(PrimitiveKind.INT)
        val FLOAT = PrimitiveType(PrimitiveKind.FLOAT)
        val LONG = PrimitiveType(PrimitiveKind.LONG)
        val DOUBLE = PrimitiveType(PrimitiveKind.DOUBLE)
    }

    final override fun toString() = TypeFormatter.format(this)
}
