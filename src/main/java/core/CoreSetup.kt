/*
 * Gives the core its base, working and temp paths and its command server port and secret, then
 * mirrors the same values into EngineConfig for other code to read. The one-argument setup derives
 * the paths from the app's files and cache directories, takes the port and secret from
 * EngineConfig, and forwards everything to the full overload.
 */
package core

import android.content.Context
import io.nekohasekai.libbox.Libbox
import io.nekohasekai.libbox.SetupOptions
import ralsavo.engine.EngineConfig

/** Sets up the core's directories and command server once per process. */
object CoreSetup {

    /** Sets the core up with the app's default paths unless initialize already did. */
    fun setup(context: Context) {
        // memoryReloadEnabled is set only at the end of the full overload, so once a setup has
        // finished, later calls such as another onCreate return here.
        if (EngineConfig.memoryReloadEnabled) return
        setup(
            context,
            context.filesDir.absolutePath,
            "${context.filesDir}/working",
            context.cacheDir.absolutePath,
            EngineConfig.commandServerListenPort,
            EngineConfig.commandServerSecret
        )
    }

    fun setup(context: Context, basePath: String, workingPath: String, tempPath: String, port: Int, secret: String) {
        Libbox.setup(SetupOptions().apply {
            this.basePath = basePath
            this.workingPath = workingPath
            this.tempPath = tempPath
            fixAndroidStack = true
            commandServerListenPort = port
            commandServerSecret = secret
        })
        EngineConfig.basePath = basePath
        EngineConfig.workingPath = workingPath
        EngineConfig.tempPath = tempPath
        EngineConfig.commandServerListenPort = port
        EngineConfig.commandServerSecret = secret
        // This flag is set last, so if Libbox.setup throws, it stays false and the next call tries
        // again.
        EngineConfig.memoryReloadEnabled = true
    }
}
