package vpnservice

import android.content.Context
import android.util.Log
import dev.cydenor.ralsavo.service.ServiceConfig
import io.nekohasekai.libbox.CommandServer
import io.nekohasekai.libbox.CommandServerHandler
import io.nekohasekai.libbox.Libbox
import io.nekohasekai.libbox.PlatformInterface
import io.nekohasekai.libbox.SystemProxyStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ralsavo.engine.RalsavoEngine
import io.nekohasekai.libbox.BoxService as CoreService

/** The controller of the core for a service is also the core's command server handler. */
typealias BoxService = TunnelController

/** The core's static calls, as the controller uses them. */
typealias JLibboxProxy = Libbox

/**
 * Runs the core for the VPN or proxy service: starts the command server, then the core with the
 * options' config, and reports status 2 once it runs (0 when it stops or fails).
 */
class TunnelController(
    val context: Context,
    val platform: PlatformInterface,
    val stateHolder: RalsavoEngine,
    val options: ServiceConfig,
    val cacheDir: Boolean,
) : CommandServerHandler {

    val engine: RalsavoEngine get() = stateHolder

    @Volatile
    var commandServer: CommandServer? = null

    @Volatile
    private var box: CoreService? = null
    private var systemProxyEnabled = options.systemProxyEnabled
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun start() {
        scope.launch { startCommandServer(this@TunnelController) }
    }

    /** Starts the core with the config and serves it; throws when the config or the start fails. */
    @Synchronized
    fun startService() {
        val service = Libbox.newService(options.config, platform)
        service.start()
        if (service.systemProxyStatus().available) service.setSystemProxyEnabled(systemProxyEnabled)
        box = service
        commandServer?.setService(service)
        engine.setStatus(2)
    }

    @Synchronized
    fun closeService() {
        commandServer?.setService(null)
        box?.let { runCatching { it.close() } }
        box = null
        commandServer?.close()
        commandServer = null
        if (engine.status.value != 0) engine.setStatus(0)
    }

    fun stop() = close()

    fun close() {
        closeService()
        scope.cancel()
    }

    /** Restarts the core with the same config; a failure is reported and stops the core. */
    override fun serviceReload() {
        synchronized(this) {
            commandServer?.setService(null)
            box?.let { runCatching { it.close() } }
            box = null
        }
        try {
            startService()
        } catch (e: Exception) {
            Log.e("BoxService", "Reload failed", e)
            engine.postMessage("Reload failed: ${e.message}")
            closeService()
            throw e
        }
    }

    override fun postServiceClose() {
        engine.stopService()
    }

    override fun getSystemProxyStatus(): SystemProxyStatus =
        box?.systemProxyStatus() ?: SystemProxyStatus(false, false)

    override fun setSystemProxyEnabled(enabled: Boolean) {
        val service = box ?: throw Exception("service not ready")
        service.setSystemProxyEnabled(enabled)
        systemProxyEnabled = enabled
    }
}

/** Main-thread end of a stopped proxy service. */
internal fun stopProxyBlock(service: dev.cydenor.ralsavo.service.RalsavoProxyService) {
    service.stopSelf()
}

/** Main-thread end of a stopped VPN service. */
internal fun stopVpnBlock(service: dev.cydenor.ralsavo.service.RalsavoVPNService) {
    service.stopSelf()
}
