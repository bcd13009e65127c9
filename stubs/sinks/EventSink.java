// Stand-in for the Firebase components event handler that an event bus delivers to.
package sinks;

import events.Event;

public interface EventSink {
    void dispatch(Event event);
}
