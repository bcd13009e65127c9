// Stands in for sing-box's libbox ConnectionEventIterator (core stand-in, in process).
package io.nekohasekai.libbox;

public interface ConnectionEventIterator {
    boolean hasNext();

    ConnectionEvent next();
}
