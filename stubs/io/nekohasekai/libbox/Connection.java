// Stands in for sing-box's libbox Connection (core stand-in, in process).
package io.nekohasekai.libbox;

import java.util.List;

/** One connection the core made, here the probes of URL tests. */
public final class Connection {
    final String id;
    final String network;
    final String destination;
    final String domain;
    final String outbound;
    final String outboundType;
    final List<String> chain;
    final String rule;
    final long createdAt;
    long uplinkTotal;
    long downlinkTotal;
    long closedAt;

    Connection(String id, String network, String destination, String domain, String outbound, String outboundType,
               List<String> chain, String rule) {
        this.id = id;
        this.network = network;
        this.destination = destination;
        this.domain = domain;
        this.outbound = outbound;
        this.outboundType = outboundType;
        this.chain = chain;
        this.rule = rule;
        this.createdAt = System.currentTimeMillis();
    }

    public StringIterator chain() {
        return Iterators.strings(chain);
    }

    public String getID() {
        return id;
    }

    /**
     * Always empty in this stub, like getInboundType, getSource and getProtocol, whereas the core
     * fills these from the connection's metadata.
     */
    public String getInbound() {
        return "";
    }

    public String getInboundType() {
        return "";
    }

    public int getIPVersion() {
        return destination.contains("]") ? 6 : 4;
    }

    public String getNetwork() {
        return network;
    }

    public String getSource() {
        return "";
    }

    public String getDestination() {
        return destination;
    }

    public String getDomain() {
        return domain;
    }

    public String getProtocol() {
        return "";
    }

    public String getOutbound() {
        return outbound;
    }

    public String getOutboundType() {
        return outboundType;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getUplinkTotal() {
        return uplinkTotal;
    }

    public long getDownlinkTotal() {
        return downlinkTotal;
    }

    public String getRule() {
        return rule;
    }

    public long getClosedAt() {
        return closedAt;
    }
}
