// Stands in for sing-box's libbox CommandClientHandler (core stand-in, in process).
package io.nekohasekai.libbox;

public interface CommandClientHandler {
    void connected();

    void disconnected(String message);

    void clearLogs();

    void writeLogs(LogIterator iterator);

    void setDefaultLogLevel(int level);

    void writeStatus(StatusMessage message);

    void writeGroups(OutboundGroupIterator iterator);

    void writeOutbounds(OutboundGroupItemIterator iterator);

    void initializeClashMode(StringIterator modes, String currentMode);

    void updateClashMode(String mode);

    void writeConnectionEvents(ConnectionEvents events);
}
