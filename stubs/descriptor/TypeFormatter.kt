// Stands in for kotlin-reflect's JVM type formatter: a Type2 as its JVM descriptor.
package descriptor

object TypeFormatter {
    /** "I", "Ljava/lang/String;", "[J"; a primitive without a kind is "V". */
    fun format(type: Type2): String = when (type) {
        is Type2.ArrayType -> "[" + format(type.elementType)
        is Type2.PrimitiveType -> type.type?.desc ?: "V"
        is Type2.ObjectType -> "L" + type.internalName + ";"
    }
}
