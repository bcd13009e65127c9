// Stands in for sing-box's libbox OutboundGroupItemIterator (core stand-in, in process).
package io.nekohasekai.libbox;

public interface OutboundGroupItemIterator {
    boolean hasNext();

    OutboundGroupItem next();
}
