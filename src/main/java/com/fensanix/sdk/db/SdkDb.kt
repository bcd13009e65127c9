/*
 * Opens the SDK's SQLite database through SQLiteOpenHelper and defines its one agents table.
 * AgentDao reads and writes that table through this same helper; it is built on first use of
 * agentDao.
 */
package com.fensanix.sdk.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.fensanix.sdk.db.dao.AgentDao

/** The SDK's SQLite database; [name] null keeps it in memory. */
class SdkDb(context: Context, name: String? = DB_NAME) : SQLiteOpenHelper(context, name, null, VERSION) {

    /**
     * Built on first access, then reused. It uses this helper, so its reads and writes share this
     * database.
     */
    val agentDao: AgentDao by lazy { AgentDao(this) }

    /**
     * Runs only when the database is first created. id is the primary key, so a second row with
     * the same id conflicts, and AgentDao.insert resolves that by replacing the row.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE agents (id TEXT PRIMARY KEY NOT NULL, status TEXT NOT NULL, " +
                "name TEXT NOT NULL, title TEXT NOT NULL, photo TEXT NOT NULL)"
        )
    }

    /**
     * Any version bump drops the agents table with all its rows and has onCreate rebuild it empty.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS agents")
        onCreate(db)
    }

    companion object {
        const val DB_NAME = "fensanix_sdk.db"
        private const val VERSION = 1
    }
}
