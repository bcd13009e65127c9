/*
 * Keeps one engine per process that starts and stops the VPN or proxy foreground service and
 * passes state to collectors through shared flows. startService may reload libbox memory settings,
 * packs the options as JSON into an intent extra, starts the chosen service, sets status to 1 and
 * then waits for status 2 or 0. The status changes arrive through setStatus. Both stopService and
 * setStatus(0) release the session's command client.
 */
package ralsavo.engine

import android.app.Service.STOP_FOREGROUND_REMOVE
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import dev.cydenor.ralsavo.service.ServiceStartOptions
import dev.cydenor.ralsavo.service.RalsavoProxyService
import dev.cydenor.ralsavo.service.RalsavoVPNService
import io.nekohasekai.libbox.Libbox
import io.nekohasekai.libbox.SetupOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import ralsavo.session.EngineSession
class RalsavoEngine private constructor(val context: Context) {

    companion object {
        private const val TAG = "RalsavoEngine"

        @Volatile
        var INSTANCE: RalsavoEngine? = null

        /**
         * Reads the volatile field without a lock first. It checks again inside the lock, so two
         * racing threads still create only one engine, and that engine holds the application
         * context.
         */
        fun getInstance(context: Context): RalsavoEngine =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: RalsavoEngine(context.applicationContext).also { INSTANCE = it }
            }
    }

    /**
     * SupervisorJob keeps one failed child from cancelling the scope, and children run on the main
     * thread.
     */
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    var session: EngineSession? = null

    // Service status: 0 = stopped, 1 = starting, 2 = started
    val status = MutableStateFlow(0)
    /**
     * This is the same object as status, exposed as a Java field.
     */
    @JvmField val statusFlow = status

    /**
     * With no replay and no buffer, emit suspends until each current subscriber takes the value,
     * and a value emitted with no subscribers is dropped.
     */
    val mapFlow = MutableSharedFlow<Map<String, Any>>(replay = 0)

    @JvmField val mapFlowAlias = mapFlow

    /**
     * The buffer lets emit return without waiting for slow collectors until 128 values are queued.
     */
    val listFlow = MutableSharedFlow<List<Map<String, Any>>>(extraBufferCapacity = 128)

    @JvmField val listFlowAlias = listFlow

    val hostsFlow = MutableSharedFlow<List<String>>(replay = 0)

    @JvmField val hostsFlowAlias = hostsFlow

    val journalFlow = MutableSharedFlow<List<Map<String, Any>>>(replay = 0)

    @JvmField val journalFlowAlias = journalFlow

    val messageFlow = MutableSharedFlow<String>(replay = 0)

    @JvmField val messageFlowAlias = messageFlow

    val rulesFlow = MutableSharedFlow<List<Map<String, Any>>>(replay = 0)

    @JvmField val rulesFlowAlias = rulesFlow

    val errorFlow = MutableSharedFlow<String>(extraBufferCapacity = 32)

    @JvmField val errorFlowAlias = errorFlow

    val handler = EngineHandler(this, 0)

    /**
     * The service is launched only when status is 0. A call made while starting or started just
     * waits. The timeout is in milliseconds.
     */
    suspend fun startService(options: ServiceStartOptions, timeout: Long): Result<Unit> {
        if (status.value == 0) {
            val (memoryLimit, memoryLimitMB, killOnLimit) = options.memory
            // When the reload throws, the error is logged and the start still goes ahead.
            if (EngineConfig.memoryReloadEnabled) {
                try {
                    val setupOptions = SetupOptions().apply {
                        basePath = EngineConfig.basePath
                        workingPath = EngineConfig.workingPath
                        tempPath = EngineConfig.tempPath
                        fixAndroidStack = true
                        debug = false
                        commandServerListenPort = EngineConfig.commandServerListenPort
                        commandServerSecret = EngineConfig.commandServerSecret
                        logMaxLines = 3000
                        oomKillerEnabled = memoryLimit
                        // The value is widened before multiplying, so 2048 MB gives 2147483648
                        // bytes instead of overflowing Int.
                        oomMemoryLimit = memoryLimitMB.toLong() * 1024L * 1024L
                        oomKillerDisabled = !killOnLimit
                    }
                    Libbox.reloadSetupOptions(setupOptions)
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to reload memory settings", e)
                }
            }
            // Only the exact string "proxy" selects the proxy service. Any other value selects the
            // VPN service.
            val isProxy = options.networkMode == "proxy"
            val intent = if (isProxy) {
                Intent(context, RalsavoProxyService::class.java)
            } else Intent(context, RalsavoVPNService::class.java)
            val n = options.notification
            val notifMap = mapOf(
                "channelName" to n.channelName,
                "title" to n.title,
                "showTrafficStats" to n.showTrafficStats,
                "showStopButton" to n.showStopButton,
                "stopButtonLabel" to n.stopButtonLabel
            )
            // The two maps have distinct keys, so the merge loses nothing.
            val intentData = mapOf(
                "config" to options.config, "networkMode" to options.networkMode,
                "allowBypass" to options.allowBypass,
                "systemProxyEnabled" to options.systemProxyEnabled,
                "perAppProxyEnabled" to options.perAppProxyEnabled,
                "perAppProxyMode" to options.perAppProxyMode,
                "perAppProxyList" to options.perAppProxyList,
                "notification" to notifMap, "killSwitch" to options.killSwitch
            ) + mapOf(
                "enableMemoryLimit" to memoryLimit,
                "memoryLimitMb" to memoryLimitMB,
                "killConnectionsOnLimit" to killOnLimit
            )
            intent.putExtra(
                "service_start_config_json",
                JSONObject(intentData).toString()
            )
            // From API 26 on, a background app must use startForegroundService, and the service
            // must then promote itself to the foreground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
            // Setting status to 1 makes later calls skip the launch and only wait.
            status.value = 1
        }
        return try {
            withTimeout(timeout) {
                // Wait until the service either reports started or falls back to stopped
                val finalStatus = statusFlow.filter { it == 2 || it == 0 }.first()
                if (finalStatus == 2) Result.success(Unit) else Result.failure(
                    RuntimeException("Service failed to start")
                )
            }
        } catch (e: TimeoutCancellationException) {
            Result.failure(RuntimeException("Service start timed out after ${timeout}ms"))
        }
    }

    /**
     * The command client is released first. If both service instances exist, only the VPN branch
     * runs.
     */
    fun stopService() {
        releaseCommandClient()
        val vpnService = RalsavoVPNService.instance
        val proxyService = RalsavoProxyService.instance
        when {
            vpnService != null -> {
                // The flag makes repeated calls start the asynchronous teardown only once.
                if (!vpnService.stopping) {
                    vpnService.stopping = true
                    // The notification is removed at once, before the launched stop coroutine
                    // finishes.
                    vpnService.stopForeground(STOP_FOREGROUND_REMOVE)
                    vpnService.serviceScope.launch {
                        vpnService.declareStopVPN()
                    }
                }
            }

            proxyService != null -> {
                if (!proxyService.destroyed) {
                    proxyService.destroyed = true
                    proxyService.stopForeground(STOP_FOREGROUND_REMOVE)
                    proxyService.serviceScope.launch {
                        proxyService.declareStopProxy()
                    }
                }
            }

            else -> {
                // With no live instance, both services are asked to stop by intent.
                // Context.stopService just returns false for a service that is not running.
                context.stopService(Intent(context, RalsavoVPNService::class.java))
                context.stopService(Intent(context, RalsavoProxyService::class.java))
            }
        }
    }

    fun releaseCommandClient() {
        session?.let { s ->
            s.job.cancel()
            // runCatching keeps a failing disconnect from skipping the cleanup below.
            runCatching { s.commandClient?.disconnect() }
            s.commandClient = null
            s.stats = emptyMap<Any?, Any?>()
        }
        // The session is cleared even when it was already null, so repeated calls are harmless.
        session = null
    }

    fun postMessage(message: String) {
        // This lets non-suspending callers publish an error. The buffer of 32 lets the launched
        // emit finish without waiting for collectors.
        scope.launch { errorFlow.emit(message) }
    }

    fun setStatus(newStatus: Int) {
        // StateFlow ignores a value equal to the current one, so waiting callers wake only on a
        // real change to 2 or 0.
        status.value = newStatus
        if (newStatus == 0) releaseCommandClient()
    }
}
