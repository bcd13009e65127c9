// Stands in for sing-box's libbox LocalDNSTransport (core stand-in, in process).
package io.nekohasekai.libbox;

public interface LocalDNSTransport {
    boolean raw();

    StringIterator lookup(String network, String domain) throws Exception;
}
