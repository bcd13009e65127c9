// Stands in for androidx.sqlite's SupportSQLiteProgram and its framework form over android.database.sqlite.
package db

import android.database.sqlite.SQLiteProgram

interface SqlBinder {
    fun bindNull(index: Int)

    fun bindLong(index: Int, value: Long)

    fun bindDouble(index: Int, value: Double)

    fun bindText(index: Int, value: String)

    fun bindBlob(value: ByteArray, index: Int)
}

/** Binds onto a real SQLite statement or query. */
class FrameworkSqlBinder(val program: SQLiteProgram) : SqlBinder {
    override fun bindNull(index: Int) = program.bindNull(index)

    override fun bindLong(index: Int, value: Long) = program.bindLong(index, value)

    override fun bindDouble(index: Int, value: Double) = program.bindDouble(index, value)

    override fun bindText(index: Int, value: String) = program.bindString(index, value)

    override fun bindBlob(value: ByteArray, index: Int) = program.bindBlob(index, value)
}
