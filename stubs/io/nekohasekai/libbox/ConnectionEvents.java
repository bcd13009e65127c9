// Stands in for sing-box's libbox ConnectionEvents (core stand-in, in process).
package io.nekohasekai.libbox;

import java.util.List;

public final class ConnectionEvents {
    private final List<ConnectionEvent> events;

    ConnectionEvents(List<ConnectionEvent> events) {
        this.events = events;
    }

    public ConnectionEventIterator iterator() {
        return Iterators.events(events);
    }
}
