/*
 * Carries the settings for opening a database: context, nullable name, callback, and destructive
 * and migration flags that are false unless given.
 */
package db

import android.content.Context

internal class DatabaseConfig(
        val context: Context,
        val name: String?,
        val callback: DatabaseCallback,
        val allowDestructive: Boolean = false,
        val allowMigration: Boolean = false,
) {
    open class Builder(val context: Context) {
        var name: String? = null
    }

    companion object
}
