// Stands in for sing-box's libbox NetworkQualityResult (core stand-in, in process).
package io.nekohasekai.libbox;

public final class NetworkQualityResult {
    final int idleLatencyMs;
    final long downloadCapacity;
    final long uploadCapacity;
    final int downloadRPM;
    final int uploadRPM;

    NetworkQualityResult(int idleLatencyMs, long downloadCapacity, long uploadCapacity, int downloadRPM, int uploadRPM) {
        this.idleLatencyMs = idleLatencyMs;
        this.downloadCapacity = downloadCapacity;
        this.uploadCapacity = uploadCapacity;
        this.downloadRPM = downloadRPM;
        this.uploadRPM = uploadRPM;
    }

    public int getIdleLatencyMs() {
        return idleLatencyMs;
    }

    public long getDownloadCapacity() {
        return downloadCapacity;
    }

    public long getUploadCapacity() {
        return uploadCapacity;
    }

    public int getDownloadRPM() {
        return downloadRPM;
    }

    public int getUploadRPM() {
        return uploadRPM;
    }
}
