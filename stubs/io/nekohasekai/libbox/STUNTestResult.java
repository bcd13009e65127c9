// Stands in for sing-box's libbox STUNTestResult (core stand-in, in process).
package io.nekohasekai.libbox;

public final class STUNTestResult {
    final String externalAddr;
    final int latencyMs;
    final int natMapping;
    final int natFiltering;
    final boolean natTypeSupported;

    STUNTestResult(String externalAddr, int latencyMs, int natMapping, int natFiltering, boolean natTypeSupported) {
        this.externalAddr = externalAddr;
        this.latencyMs = latencyMs;
        this.natMapping = natMapping;
        this.natFiltering = natFiltering;
        this.natTypeSupported = natTypeSupported;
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

    public boolean getNATTypeSupported() {
        return natTypeSupported;
    }
}
