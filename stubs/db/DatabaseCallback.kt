// Stands in for androidx.sqlite's SupportSQLiteOpenHelper.Callback: the schema version a database is opened at.
package db

abstract class DatabaseCallback(val version: Int)
