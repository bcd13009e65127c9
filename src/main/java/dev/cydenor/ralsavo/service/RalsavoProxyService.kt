/*
 * Runs a foreground service that starts a tunnel core from JSON options carried in the start
 * intent, and also acts as the platform callback object that the core calls into. Each
 * onStartCommand parses the options and shows the notification. It then stops any earlier core,
 * monitor and traffic job, and starts a fresh interface monitor before a new TunnelController,
 * passing itself as both context and platform. The core attaches and detaches its listener on that
 * shared monitor through startDefaultInterfaceMonitor and closeDefaultInterfaceMonitor. onDestroy
 * tears everything down once, guarded by the destroyed flag, then cancels the coroutine scope and
 * clears the static instance.
 */
package dev.cydenor.ralsavo.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.os.IBinder
import android.util.Log

import app.bridge.DefaultNetworkListener as InterfaceMonitor
import notification.ServiceNotifications
import platform.EmptyStringIterator
import platform.LocalDnsTransport
import io.nekohasekai.libbox.PlatformInterface
import util.ViewUtils

import io.nekohasekai.libbox.InterfaceUpdateListener
import io.nekohasekai.libbox.NeighborUpdateListener
import io.nekohasekai.libbox.Notification
import io.nekohasekai.libbox.TunOptions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.json.JSONObject

import core.CoreSetup as EngineSetup
import ralsavo.engine.RalsavoEngine

import vpnservice.TunnelController
import vpnservice.stopProxy

/** Foreground service that hosts the sing-box core. */
class RalsavoProxyService : Service(), PlatformInterface {

    var core: TunnelController? = null
    /**
     * Holds an empty-config placeholder until the first start; the same fallback is used when the
     * extra is missing or fails to parse.
     */
    private var sessionOptions: SessionOptions = SessionOptions("")
    var interfaceMonitor: InterfaceMonitor? = null
    private var trafficJob: Job? = null

    /**
     * Fetched on first use and reused by connectivityManager() and by every LocalDnsTransport
     * created in localDNSTransport().
     */
    private val connectivityManager by lazy { context().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
    /**
     * Casts the application object, so this throws ClassCastException if the app class is not
     * RalsavoApplication.
     */
    val stateHolder: RalsavoEngine by lazy { (application as RalsavoApplication).engine }
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling its siblings or the scope
     * itself.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    val serviceScope get() = scope

    /**
     * Volatile because the traffic collector reads it on an IO thread while onDestroy writes it on
     * the main thread.
     */
    @Volatile var destroyed = false

    override fun onCreate() {
        super.onCreate()
        EngineSetup.setup(applicationContext)
        // Published so other code can reach the running service; onDestroy clears it again.
        instance = this
    }

    override fun onDestroy() {
        // The guard makes teardown run at most once, while scope cancellation and clearing
        // instance below happen on every call.
        if (!destroyed) {
            destroyed = true
            stopForeground(STOP_FOREGROUND_REMOVE)
            interfaceMonitor?.stop(); interfaceMonitor = null
            core?.stop(); core = null
            stateHolder.setStatus(0)
        }
        // Cancelling the scope also ends trafficJob's collection of mapFlow.
        scope.cancel()
        instance = null
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The stop action only delegates to the engine and returns before startForeground or any
        // core start; START_NOT_STICKY asks the system not to recreate the service for it.
        if (intent?.action == ServiceNotifications.ACTION_STOP) {
            stateHolder.stopService(); return START_NOT_STICKY
        }
        // A missing extra and any parse exception both yield SessionOptions(""), so the service
        // still goes foreground and starts a core with that empty config.
        sessionOptions = intent?.getStringExtra("service_start_config_json")
            ?.let { raw ->
                try {
                    SessionOptions.resolve(SessionOptions.fromJson(JSONObject(raw)))
                } catch (e: Exception) {
                    Log.e("RalsavoProxyService", "Failed to parse SessionOptions", e); SessionOptions("")
                }
            }
            ?: SessionOptions("")

        val notification = sessionOptions.notification
        // The channel is created from the intent's options so it is ready before startForeground runs.
        ServiceNotifications.createChannel(this, notification)
        // The fixed id means each later start replaces the same foreground notification
        // rather than adding a second one.
        startForeground(ServiceNotifications.ID, ServiceNotifications.build(this, notification, notification.title, null))
        // A start while running stops the earlier core, monitor and traffic updates first.
        interfaceMonitor?.stop(); core?.stop(); trafficJob?.cancel()
        stateHolder.setStatus(1)
        // Null when traffic stats are off; otherwise it collects mapFlow until cancelled, and each
        // emission refreshes the notification unless the service is already destroyed.
        trafficJob = if (!notification.showTrafficStats) null else scope.launch {
            stateHolder.mapFlow.collect { if (!destroyed) ServiceNotifications.showTraffic(this@RalsavoProxyService, notification, it) }
        }

        // Started before the core so that startDefaultInterfaceMonitor finds a monitor to attach
        // the listener to.
        interfaceMonitor = InterfaceMonitor(applicationContext).also { it.start() }
        core = TunnelController(context = this@RalsavoProxyService, platform = this@RalsavoProxyService, stateHolder = stateHolder, options = sessionOptions, cacheDir = false)
            .also { it.start() }

        // After a kill the system may recreate the service with a null intent, which takes the
        // empty-options path above.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    suspend fun declareStopProxy() = stopProxy(this)

    // --- PlatformInterface ---
    override fun autoDetectInterfaceControl(fd: Int) {}
    override fun clearDNSCache() {}
    override fun closeNeighborMonitor(listener: NeighborUpdateListener?) {}
    override fun context() = applicationContext
    /**
     * Only detaches the listener; the monitor itself keeps running until the next start or
     * onDestroy.
     */
    override fun closeDefaultInterfaceMonitor(listener: InterfaceUpdateListener) { interfaceMonitor?.listener = null }
    override fun connectivityManager() = connectivityManager
    override fun findConnectionOwner(ipProtocol: Int, sourceAddress: String?, sourcePort: Int, destinationAddress: String?, destinationPort: Int) =
        ViewUtils.connectionOwner(this, ipProtocol, sourceAddress, sourcePort, destinationAddress, destinationPort)
    override fun getInterfaces() = ViewUtils.interfaces(this)
    override fun includeAllNetworks() = false
    override fun localDNSTransport() = LocalDnsTransport(connectivityManager)
    override fun openTun(options: TunOptions) = -1
    override fun readWIFIState() = ViewUtils.wifiState(this)
    override fun registerMyInterface(name: String?) {}
    override fun sendNotification(notification: Notification) {
        Log.d("RalsavoProxyService", "core notification: ${notification.title} — ${notification.body}")
    }
    /**
     * Pushes the current interface name at once, so the listener gets a value without waiting for
     * a change; this does nothing when no monitor exists.
     */
    override fun startDefaultInterfaceMonitor(listener: InterfaceUpdateListener) { interfaceMonitor?.let { it.listener = listener; it.update(it.interfaceName, null) } }
    override fun startNeighborMonitor(listener: NeighborUpdateListener?) {}
    override fun systemCertificates() = EmptyStringIterator()
    override fun underNetworkExtension() = false
    /**
     * True only below API 29 (Android 10).
     */
    override fun useProcFS() = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
    override fun usePlatformAutoDetectInterfaceControl() = true

    companion object {
        /**
         * JvmField exposes this as a static field; Volatile because the main thread writes it
         * while other threads may read it.
         */
        @JvmField @Volatile var instance: RalsavoProxyService? = null
    }
}
