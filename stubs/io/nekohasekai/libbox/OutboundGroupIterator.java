// Stands in for sing-box's libbox OutboundGroupIterator (core stand-in, in process).
package io.nekohasekai.libbox;

public interface OutboundGroupIterator {
    boolean hasNext();

    OutboundGroup next();
}
