// Stands in for sing-box's libbox PlatformInterface (core stand-in, in process).
package io.nekohasekai.libbox;

import android.content.Context;
import android.net.ConnectivityManager;

/** What the core asks of the app that hosts it. */
public interface PlatformInterface {
    void autoDetectInterfaceControl(int fd) throws Exception;

    void clearDNSCache();

    void closeNeighborMonitor(NeighborUpdateListener listener) throws Exception;

    Context context();

    void closeDefaultInterfaceMonitor(InterfaceUpdateListener listener) throws Exception;

    ConnectivityManager connectivityManager();

    ConnectionOwner findConnectionOwner(int ipProtocol, String sourceAddress, int sourcePort, String destinationAddress, int destinationPort) throws Exception;

    NetworkInterfaceIterator getInterfaces() throws Exception;

    boolean includeAllNetworks();

    LocalDNSTransport localDNSTransport();

    int openTun(TunOptions options) throws Exception;

    WIFIState readWIFIState();

    void registerMyInterface(String name);

    void sendNotification(Notification notification) throws Exception;

    void startDefaultInterfaceMonitor(InterfaceUpdateListener listener) throws Exception;

    void startNeighborMonitor(NeighborUpdateListener listener) throws Exception;

    StringIterator systemCertificates();

    boolean underNetworkExtension();

    boolean useProcFS();

    boolean usePlatformAutoDetectInterfaceControl();
}
