// Stands in for sing-box's libbox LogIterator (core stand-in, in process).
package io.nekohasekai.libbox;

public interface LogIterator {
    boolean hasNext();

    LogEntry next();
}
