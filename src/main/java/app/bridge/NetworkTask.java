/*
 * Runs DefaultNetworkListener.updateInterface for one network without link properties, on whatever
 * thread starts it; NetworkMonitor passes kind 0 from onAvailable and kind 1 from
 * onCapabilitiesChanged.
 */
package app.bridge;

import android.net.Network;

public final class NetworkTask implements Runnable {
    public final int kind;
    public final DefaultNetworkListener networkListener;
    public final Network network;

    public NetworkTask(DefaultNetworkListener networkListener, Network network, int kind) {
        this.kind = kind;
        this.networkListener = networkListener;
        this.network = network;
    }

    @Override
    public final void run() {
        // Both branches make the same call with null LinkProperties, so kind does not change the
        // result.
        switch (this.kind) {
            case 0:
                DefaultNetworkListener.Companion companion = DefaultNetworkListener.Companion;
                this.networkListener.updateInterface(this.network, null);
                return;
            default:
                DefaultNetworkListener.Companion companion2 = DefaultNetworkListener.Companion;
                this.networkListener.updateInterface(this.network, null);
                return;
        }
    }
}
