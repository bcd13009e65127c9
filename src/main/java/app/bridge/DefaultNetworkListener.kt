package app.bridge

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import io.nekohasekai.libbox.InterfaceUpdateListener
import java.net.NetworkInterface

/**
 * Tracks the default network for the core: a NetworkMonitor callback keeps currentNetwork and
 * tells the listener the default interface's name and index whenever they change.
 */
class DefaultNetworkListener(context: Context) {
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private var monitor: NetworkMonitor? = null

    @JvmField
    @Volatile
    var currentNetwork: Network? = null

    @JvmField
    @Volatile
    var listener: InterfaceUpdateListener? = null

    /** The name of the current default interface, or null before one is known. */
    @Volatile
    var interfaceName: String? = null

    fun start() {
        if (monitor != null) return
        val callback = NetworkMonitor(this)
        connectivityManager.registerDefaultNetworkCallback(callback)
        monitor = callback
        connectivityManager.activeNetwork?.takeUnless { isIgnored(it) }?.let {
            currentNetwork = it
            defaultNetwork = it
            interfaceName = connectivityManager.getLinkProperties(it)?.interfaceName
        }
    }

    fun stop() {
        monitor?.let { runCatching { connectivityManager.unregisterNetworkCallback(it) } }
        monitor = null
        listener = null
    }

    fun close() = stop()

    /** VPN networks, this app's own tun among them, are never the default for the core. */
    fun isIgnored(network: Network): Boolean =
        connectivityManager.getNetworkCapabilities(network)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true

    /** Reads the network's interface (from lp, or asked for when null) and reports it. */
    fun updateInterface(network: Network, lp: LinkProperties?) {
        val name = (lp ?: connectivityManager.getLinkProperties(network))?.interfaceName ?: return
        interfaceName = name
        update(name, network)
    }

    /** Tells the listener the interface's name and index; an unknown name reports none (-1). */
    fun update(name: String?, network: Network?) {
        val target = listener ?: return
        if (name.isNullOrEmpty()) {
            target.updateDefaultInterface("", -1, false, false)
            return
        }
        val index = runCatching { NetworkInterface.getByName(name)?.index }.getOrNull() ?: -1
        val caps = (network ?: currentNetwork)?.let { connectivityManager.getNetworkCapabilities(it) }
        val expensive = caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED) == false
        target.updateDefaultInterface(name, index, expensive, false)
    }

    companion object {
        /** The default network last seen by any listener. */
        @JvmField
        @Volatile
        var defaultNetwork: Network? = null
    }
}
