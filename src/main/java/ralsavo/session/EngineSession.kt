package ralsavo.session

import android.content.Context
import android.util.Log
import io.nekohasekai.libbox.CommandClient
import io.nekohasekai.libbox.CommandClientOptions
import io.nekohasekai.libbox.Libbox
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import platform.bridge.DelegateHandler
import ralsavo.engine.RalsavoEngine

/**
 * The app's command session with the core: while the service is started (status 2) it keeps a
 * command client whose handler feeds the engine's flows, and runs the session commands.
 */
class EngineSession(context: Context) {

    @JvmField
    val handle: EngineHandle = RalsavoEngine.getInstance(context).handler

    val job = SupervisorJob()
    val scope = CoroutineScope(job + Dispatchers.IO)

    @Volatile
    var commandClient: CommandClient? = null

    /** The last status snapshot the core sent, as the traffic map. */
    @JvmField
    @Volatile
    var stats: Map<*, *>? = null

    private val engine get() = (handle as ralsavo.engine.EngineWrapper).engine as RalsavoEngine

    /** Connects a client each time the service reaches status 2 and drops it when it leaves. */
    suspend fun start() {
        while (true) {
            engine.status.first { it == 2 }
            connect()
            engine.status.first { it != 2 }
            runCatching { commandClient?.disconnect() }
            commandClient = null
        }
    }

    private suspend fun connect() {
        for (attempt in 1..CONNECT_ATTEMPTS) {
            val client = Libbox.newCommandClient(DelegateHandler(this, 0), CommandClientOptions())
            try {
                client.connect()
                commandClient = client
                return
            } catch (e: Exception) {
                Log.w("RalsavoManager", "CommandClient connect failed", e)
                if (attempt == CONNECT_ATTEMPTS) engine.postMessage("Command client: ${e.message}")
                delay(500L)
            }
        }
    }

    /** A failed session command is reported on the alerts stream. */
    fun fail(command: String, e: Exception) {
        Log.w("RalsavoManager", "$command failed", e)
        engine.postMessage("$command failed: ${e.message}")
    }

    companion object {
        private const val CONNECT_ATTEMPTS = 10
    }
}
