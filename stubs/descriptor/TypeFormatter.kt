// Stands in for kotlin-reflect's JVM type formatter: a JvmType as its JVM descriptor.
package descriptor

object TypeFormatter {
    /** "I", "Ljava/lang/String;", "[J"; a primitive without a kind is "V". */
    fun format(type: JvmType): String = when (type) {
        is JvmType.ArrayType -> "[" + format(type.elementType)
        is JvmType.PrimitiveType -> type.type?.desc ?: "V"
        is JvmType.ObjectType -> "L" + type.internalName + ";"
    }
}
