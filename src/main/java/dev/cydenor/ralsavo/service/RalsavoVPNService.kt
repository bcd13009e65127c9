/*
 * Foreground VPN service that starts the core through TunnelController and answers the core's
 * platform callbacks. The most important of these is openTun, which builds the Android tun from
 * the core's TunOptions and the session options. onStartCommand parses those options from the
 * intent's JSON extra, shows the notification, and tears down any earlier run. It then starts the
 * network monitor before the core. onDestroy undoes this once, guarded by stopping, and cancels
 * the coroutine scope.
 */
package dev.cydenor.ralsavo.service

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.VpnService
import android.os.Build
import android.os.ParcelFileDescriptor
import android.util.Log
import app.bridge.DefaultNetworkListener
import core.CoreSetup
import io.nekohasekai.libbox.InterfaceUpdateListener
import io.nekohasekai.libbox.NeighborUpdateListener
import io.nekohasekai.libbox.Notification
import io.nekohasekai.libbox.PlatformInterface
import io.nekohasekai.libbox.TunOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import notification.ServiceNotifications
import org.json.JSONObject
import platform.EmptyStringIterator
import platform.LocalDnsTransport
import ralsavo.engine.RalsavoEngine
import util.ViewUtils
import java.net.InetAddress
import vpnservice.TunnelController
import vpnservice.stopVpn

/** Foreground VPN service that hosts the core and gives it a tun interface. */
class RalsavoVPNService : VpnService(), PlatformInterface {

    var core: TunnelController? = null
    var interfaceMonitor: DefaultNetworkListener? = null
    var tunInterface: ParcelFileDescriptor? = null
    private var trafficJob: Job? = null
    private var sessionOptions: SessionOptions = SessionOptions("")

    private val connectivityManager by lazy { getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
    /**
     * SupervisorJob keeps one failed child, such as the traffic collector, from cancelling the
     * whole scope; onDestroy cancels the scope itself.
     */
    val serviceScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /** Set once a stop has begun, so repeated stops do nothing. */
    @Volatile var stopping = false

    /**
     * The application must be a RalsavoApplication, or this cast throws.
     */
    fun engine(): RalsavoEngine = (application as RalsavoApplication).engine

    override fun onCreate() {
        super.onCreate()
        CoreSetup.setup(applicationContext)
        instance = this
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == ServiceNotifications.ACTION_STOP) {
            // A stop-button intent only asks the engine to stop. START_NOT_STICKY means a kill
            // after this is not followed by a restart.
            engine().stopService(); return START_NOT_STICKY
        }
        // A missing extra or unparsable JSON falls back to SessionOptions(""), which has all
        // defaults and an empty config. resolve swaps a config given as a file path for the file's
        // text.
        sessionOptions = intent?.getStringExtra("service_start_config_json")
            ?.let { raw ->
                try {
                    SessionOptions.resolve(SessionOptions.fromJson(JSONObject(raw)))
                } catch (e: Exception) {
                    Log.e("RalsavoVPNService", "Failed to parse SessionOptions", e); SessionOptions("")
                }
            }
            ?: SessionOptions("")
        val notification = sessionOptions.notification
        ServiceNotifications.createChannel(this, notification)
        // Foreground status comes before any core work, since Android expects startForeground soon
        // after a foreground service starts.
        startForeground(ServiceNotifications.ID, ServiceNotifications.build(this, notification, notification.title, null))
        // A start while running stops the earlier core, monitor, tun and traffic updates first.
        interfaceMonitor?.stop(); core?.stop(); tunInterface?.close(); trafficJob?.cancel()
        engine().setStatus(1)
        // Traffic updates run only when showTrafficStats is on. The stopping check keeps a late
        // snapshot from reposting the notification after onDestroy removed it.
        trafficJob = if (!notification.showTrafficStats) null else serviceScope.launch {
            engine().mapFlow.collect { if (!stopping) ServiceNotifications.showTraffic(this@RalsavoVPNService, notification, it) }
        }
        // The monitor must exist before the core starts. startDefaultInterfaceMonitor only
        // attaches to a monitor already in this field and does nothing when it is null.
        interfaceMonitor = DefaultNetworkListener(applicationContext).also { it.start() }
        core = TunnelController(context = this, platform = this, stateHolder = engine(), options = sessionOptions, cacheDir = false)
            .also { it.start() }
        return START_STICKY
    }

    override fun onRevoke() {
        engine().stopService()
    }

    override fun onDestroy() {
        // The guard makes teardown run once per instance. The status returns to 0 only after the
        // monitor, core and tun are closed.
        if (!stopping) {
            stopping = true
            stopForeground(STOP_FOREGROUND_REMOVE)
            interfaceMonitor?.stop(); interfaceMonitor = null
            core?.stop(); core = null
            tunInterface?.close(); tunInterface = null
            engine().setStatus(0)
        }
        // Cancelling the scope ends the traffic collector even when the guarded block was skipped.
        serviceScope.cancel()
        instance = null
        super.onDestroy()
    }

    suspend fun declareStopVPN() = stopVpn(this)

    // --- PlatformInterface ---
    override fun autoDetectInterfaceControl(fd: Int) {
        // protect exempts the core's own socket from the tunnel, so its traffic does not loop back
        // into the tun.
        protect(fd)
    }
    override fun clearDNSCache() {}
    override fun closeNeighborMonitor(listener: NeighborUpdateListener?) {}
    override fun context() = applicationContext
    /**
     * Only the listener is detached; the monitor keeps running until onDestroy or the next start
     * stops it.
     */
    override fun closeDefaultInterfaceMonitor(listener: InterfaceUpdateListener) { interfaceMonitor?.listener = null }
    override fun connectivityManager() = connectivityManager
    override fun findConnectionOwner(ipProtocol: Int, sourceAddress: String?, sourcePort: Int, destinationAddress: String?, destinationPort: Int) =
        ViewUtils.connectionOwner(this, ipProtocol, sourceAddress, sourcePort, destinationAddress, destinationPort)
    override fun getInterfaces() = ViewUtils.interfaces(this)
    override fun includeAllNetworks() = false
    override fun localDNSTransport() = LocalDnsTransport(connectivityManager)

    /** Builds the tun from the core's options and the session's per-app and bypass settings. */
    override fun openTun(options: TunOptions): Int {
        val builder = Builder().setSession(sessionOptions.notification.title).setMtu(options.mtu)
        var routes = false
        for ((iterator, all) in listOf(options.inet4Address to "0.0.0.0", options.inet6Address to "::")) {
            while (iterator.hasNext()) {
                val (address, prefix) = iterator.next().split("/").let { it[0] to it[1].toInt() }
                builder.addAddress(InetAddress.getByName(address), prefix)
                if (options.autoRoute) builder.addRoute(InetAddress.getByName(all), 0)
                routes = true
            }
        }
        // At least one IPv4 or IPv6 address is required before establish is reached.
        if (!routes) throw Exception("tun: no address")
        val dns = options.dnsServerAddress
        while (dns.hasNext()) builder.addDnsServer(InetAddress.getByName(dns.next()))
        if (sessionOptions.allowBypass) builder.allowBypass()
        if (sessionOptions.perAppProxyEnabled) {
            for (app in sessionOptions.perAppProxyList) {
                try {
                    // Mode "include" limits the VPN to the listed apps. Any other value, including
                    // the default "exclude", keeps the listed apps out. An uninstalled package is
                    // logged and skipped rather than failing the tun.
                    if (sessionOptions.perAppProxyMode == "include") builder.addAllowedApplication(app)
                    else builder.addDisallowedApplication(app)
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.w("RalsavoVPNService", "per-app proxy: no package $app")
                }
            }
        }
        // establish returns null when VPN consent is missing or revoked; that case becomes an
        // exception for the core.
        val tun = builder.establish() ?: throw Exception("android: the application is not prepared or is revoked")
        // The descriptor is kept so the next start and onDestroy can close it; the core gets only
        // the raw fd number.
        tunInterface = tun
        return tun.fd
    }
    override fun readWIFIState() = ViewUtils.wifiState(this)
    override fun registerMyInterface(name: String?) {}
    override fun sendNotification(notification: Notification) {
        Log.d("RalsavoVPNService", "core notification: ${notification.title} — ${notification.body}")
    }
    /**
     * After attaching the listener, it is sent the monitor's current interface name right away.
     */
    override fun startDefaultInterfaceMonitor(listener: InterfaceUpdateListener) { interfaceMonitor?.let { it.listener = listener; it.update(it.interfaceName, null) } }
    override fun startNeighborMonitor(listener: NeighborUpdateListener?) {}
    override fun systemCertificates() = EmptyStringIterator()
    override fun underNetworkExtension() = false
    override fun useProcFS() = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
    override fun usePlatformAutoDetectInterfaceControl() = true

    companion object {
        /**
         * Non-null only between a service's onCreate and onDestroy.
         */
        @JvmField @Volatile var instance: RalsavoVPNService? = null
    }
}
