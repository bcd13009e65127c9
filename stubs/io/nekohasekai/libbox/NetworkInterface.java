// Stands in for sing-box's libbox NetworkInterface (core stand-in, in process).
package io.nekohasekai.libbox;

public final class NetworkInterface {
    public int index;
    public int mtu;
    public String name = "";
    public StringIterator addresses;
    public int flags;
    public int type;
    public boolean metered;
}
