// Stands in for sing-box's libbox LogEntry (core stand-in, in process).
package io.nekohasekai.libbox;

public final class LogEntry {
    private final int level;
    private final String message;

    public LogEntry(int level, String message) {
        this.level = level;
        this.message = message;
    }

    public int getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }
}
