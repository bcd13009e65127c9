// Stands in for sing-box's libbox STUNTestProgress (core stand-in, in process).
package io.nekohasekai.libbox;

/** Phase 0 binding, 1 NAT mapping, 2 NAT filtering, 3 done. */
public final class STUNTestProgress {
    final int phase;
    final String externalAddr;
    final int latencyMs;
    final int natMapping;
    final int natFiltering;

    STUNTestProgress(int phase, String externalAddr, int latencyMs, int natMapping, int natFiltering) {
        this.phase = phase;
        this.externalAddr = externalAddr;
        this.latencyMs = latencyMs;
        this.natMapping = natMapping;
        this.natFiltering = natFiltering;
    }

    public int getPhase() {
        return phase;
    }

    public String getExternalAddr() {
        return externalAddr;
    }

    public int getLatencyMs() {
        return latencyMs;
    }

    public int getNATMapping() {
        return natMapping;
    }

    public int getNATFiltering() {
        return natFiltering;
    }
}
