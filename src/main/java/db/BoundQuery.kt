/*
 * Binds an SQL string's positional arguments to a SqlBinder by calling the binder's null, integer,
 * text, real or blob method according to each value's runtime type.
 */
package db

internal class BoundQuery(override val query: String, val bindArgs: Array<out Any?>? = null) :
        SqlQuery {

    override fun bindTo(binder: SqlBinder) {
        // A null array binds nothing. Element i binds to position i + 1, so the first argument
        // goes to position 1.
        bindArgs?.forEachIndexed { index, arg ->
            val position = index + 1
            // Int, Short, Byte and Boolean widen to Long, with true as 1 and false as 0, and Float
            // widens to Double. Any other type throws IllegalArgumentException.
            when (arg) {
                null -> binder.bindNull(position)
                is Long -> binder.bindLong(position, arg)
                is Int -> binder.bindLong(position, arg.toLong())
                is Short -> binder.bindLong(position, arg.toLong())
                is Byte -> binder.bindLong(position, arg.toLong())
                is String -> binder.bindText(position, arg)
                is Double -> binder.bindDouble(position, arg)
                is Float -> binder.bindDouble(position, arg.toDouble())
                is Boolean -> binder.bindLong(position, if (arg) 1L else 0L)
                is ByteArray -> binder.bindBlob(arg, position)
                else ->
                        throw IllegalArgumentException(
                                "Cannot bind $arg at index $position " +
                                        "Supported types: Null, ByteArray, Float, Double, " +
                                        "Long, Int, Short, Byte, String",
                        )
            }
        }
    }

    companion object
}
