/*
 * Maps rows of the agents table to Agent objects and back through the helper's databases. getAll
 * is the one query; get filters its result in memory. insert overwrites a row with the same id,
 * while delete and deleteAll remove rows.
 */
package com.fensanix.sdk.db.dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.fensanix.sdk.model.pojo.agent.Agent
import com.fensanix.sdk.model.pojo.agent.AgentStatus

/** Reads and writes the agents table. */
class AgentDao(private val helper: SQLiteOpenHelper) {

    /**
     * Reads every column, ordered by name. use closes the cursor even if building an Agent throws.
     * An empty table gives an empty list, and getColumnIndexOrThrow throws
     * IllegalArgumentException if a column is missing.
     */
    fun getAll(): List<Agent> =
        helper.readableDatabase.query("agents", null, null, null, null, null, "name").use { cursor ->
            val agents = ArrayList<Agent>()
            while (cursor.moveToNext()) {
                agents += Agent(
                    id = cursor.getString(cursor.getColumnIndexOrThrow("id")),
                    status = AgentStatus.of(cursor.getString(cursor.getColumnIndexOrThrow("status"))),
                    name = cursor.getString(cursor.getColumnIndexOrThrow("name")),
                    title = cursor.getString(cursor.getColumnIndexOrThrow("title")),
                    photo = cursor.getString(cursor.getColumnIndexOrThrow("photo"))
                )
            }
            agents
        }

    /**
     * Loads and scans every agent, so each lookup reads the whole table. Returns null when no id
     * matches.
     */
    fun get(id: String): Agent? = getAll().firstOrNull { it.id == id }

    fun insert(agent: Agent) {
        val values = ContentValues().apply {
            put("id", agent.id)
            put("status", agent.status.name)
            put("name", agent.name)
            put("title", agent.title)
            put("photo", agent.photo)
        }
        // CONFLICT_REPLACE turns a duplicate id into an overwrite: the old row is removed and this
        // one inserted. status is stored as the enum constant's name, which getAll hands back to
        // AgentStatus.of.
        helper.writableDatabase.insertWithOnConflict("agents", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun delete(id: String) {
        // The id is bound as an argument, not pasted into the SQL. An id with no row deletes
        // nothing.
        helper.writableDatabase.delete("agents", "id = ?", arrayOf(id))
    }

    fun deleteAll() {
        helper.writableDatabase.delete("agents", null, null)
    }
}
