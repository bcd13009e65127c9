/*
 * Starts a libbox CommandServer, stores it on the service and starts the service. If any step
 * throws, it logs the error, posts it to the engine, then closes the service and resets the
 * network on the main thread.
 */
package vpnservice

import android.util.Log
import io.nekohasekai.libbox.CommandServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun startCommandServer(service: BoxService) {
    try {
        val server = CommandServer(service, service.platform)
        server.start()
        service.commandServer = server
        service.startService()
    } catch (e: Exception) {
        Log.e("BoxService", "Failed to start CommandServer", e)
        service.engine.postMessage("Start failed: ${e.message}")
        withContext(Dispatchers.Main) {
            try {
                // A close failure is ignored so that resetNetwork still runs.
                service.closeService()
            } catch (e: Exception) {
                // the start failure has already been reported
            }
            JLibboxProxy.resetNetwork()
        }
    }
}
