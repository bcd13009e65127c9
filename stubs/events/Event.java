// Stand-in for the Firebase components event: a typed payload posted on the event bus.
package events;

public class Event {
    public final Object payload;

    public Event(Object payload) {
        this.payload = payload;
    }
}
