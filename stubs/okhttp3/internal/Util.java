// Stand-in for okhttp's internal Util as obfuscated callers use it: the factory that always answers one listener.
package okhttp3.internal;

import okhttp3.Call;
import okhttp3.EventListener;

public final class Util {
    /** The listener itself, for every call. */
    public static EventListener a(EventListener listener, Call call) {
        return listener;
    }
}
