// Stands in for sing-box's libbox NetworkInterfaceIterator (core stand-in, in process).
package io.nekohasekai.libbox;

public interface NetworkInterfaceIterator {
    boolean hasNext();

    NetworkInterface next();
}
