// Stands in for sing-box's libbox NeighborUpdateListener (core stand-in, in process).
package io.nekohasekai.libbox;

public interface NeighborUpdateListener {
    void updateNeighborTable(StringIterator entries);
}
