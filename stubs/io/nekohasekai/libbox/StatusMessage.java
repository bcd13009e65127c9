// Stands in for sing-box's libbox StatusMessage (core stand-in, in process).
package io.nekohasekai.libbox;

/**
 * Fields are read-only here, while libbox's gomobile-built StatusMessage also has setters and a
 * traffic-available flag.
 */
public final class StatusMessage {
    long uplink;
    long downlink;
    long uplinkTotal;
    long downlinkTotal;
    long memory;
    int goroutines;
    int connectionsIn;
    int connectionsOut;

    public long getUplink() {
        return uplink;
    }

    public long getDownlink() {
        return downlink;
    }

    public long getUplinkTotal() {
        return uplinkTotal;
    }

    public long getDownlinkTotal() {
        return downlinkTotal;
    }

    public long getMemory() {
        return memory;
    }

    public int getGoroutines() {
        return goroutines;
    }

    public int getConnectionsIn() {
        return connectionsIn;
    }

    public int getConnectionsOut() {
        return connectionsOut;
    }
}
