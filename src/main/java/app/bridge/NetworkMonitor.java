/*
 * Tracks the device's default network for DefaultNetworkListener by handling ConnectivityManager
 * callbacks. Each accepted event records the network in both the listener's currentNetwork and the
 * static defaultNetwork. It then starts a new thread that calls updateInterface, passing
 * LinkProperties only when the event carries them. Losing the tracked network clears both
 * references and reports an empty interface to the InterfaceUpdateListener.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import io.nekohasekai.libbox.InterfaceUpdateListener;

public final class NetworkMonitor extends ConnectivityManager.NetworkCallback {
    public final DefaultNetworkListener networkListener;

    public NetworkMonitor(DefaultNetworkListener networkListener) {
        this.networkListener = networkListener;
    }

    @Override
    public final void onAvailable(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        // Networks the listener marks as ignored are dropped before they can replace the current
        // network.
        if (this.networkListener.isIgnored(network)) {
            return;
        }
        // onAvailable always takes over as the current network, while the change callbacks below
        // only fill it when none is set.
        this.networkListener.currentNetwork = network;
        DefaultNetworkListener.defaultNetwork = network;
        new Thread(new NetworkTask(this.networkListener, network, 0)).start();
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities caps) {
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(caps, "caps");
        // Transport 4 is TRANSPORT_VPN
        if (caps.hasTransport(4)) {
            return;
        }
        // Unlike the other callbacks, this one filters on the VPN transport rather than isIgnored,
        // and it claims the network only when nothing is tracked yet.
        if (this.networkListener.currentNetwork == null) {
            this.networkListener.currentNetwork = network;
            DefaultNetworkListener.defaultNetwork = network;
        }
        new Thread(new NetworkTask(this.networkListener, network, 1)).start();
    }

    @Override
    public final void onLinkPropertiesChanged(Network network, LinkProperties lp) {
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(lp, "lp");
        if (this.networkListener.isIgnored(network)) {
            return;
        }
        if (this.networkListener.currentNetwork == null) {
            this.networkListener.currentNetwork = network;
            DefaultNetworkListener.defaultNetwork = network;
        }
        new Thread(new DispatchTask(this.networkListener, network, lp, 0)).start();
    }

    @Override
    public final void onLost(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        // A loss is acted on when nothing is tracked or when the lost network is the tracked one;
        // losing any other network leaves the state untouched.
        if (this.networkListener.currentNetwork == null || Intrinsics.areEqual(this.networkListener.currentNetwork, network)) {
            this.networkListener.currentNetwork = null;
            DefaultNetworkListener.defaultNetwork = null;
            InterfaceUpdateListener listener = this.networkListener.listener;
            if (listener != null) {
                // Reports the cleared state as an empty interface name, index -1 and both flags
                // false.
                listener.updateDefaultInterface("", -1, false, false);
            }
        }
    }
}
