// Stands in for androidx.sqlite's SupportSQLiteQuery: SQL text and the binding of its arguments.
package db

interface SqlQuery {
    val query: String

    fun bindTo(binder: SqlBinder)
}
