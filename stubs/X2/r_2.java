// Stand-in for Firebase's OptionalProvider under its obfuscated name: a value that may arrive later.
package X2;

import java.util.ArrayList;
import java.util.List;

import w3.a_2;
import w3.b_2;

public class r_2 implements b_2 {
    private final List<a_2> handlers = new ArrayList<>();
    private volatile Object value;

    @Override
    public Object get() {
        return value;
    }

    /** whenAvailable: the handler runs now if the value is there, else when it arrives. */
    public void a(a_2 handler) {
        synchronized (this) {
            if (value == null) {
                handlers.add(handler);
                return;
            }
        }
        handler.a(this);
    }

    /** The value arrives; waiting handlers run. */
    public void set(Object newValue) {
        List<a_2> waiting;
        synchronized (this) {
            if (value != null) {
                throw new IllegalStateException("provide() can be called only once.");
            }
            value = newValue;
            waiting = new ArrayList<>(handlers);
            handlers.clear();
        }
        for (a_2 handler : waiting) {
            handler.a(this);
        }
    }
}
