package ralsavo.engine;

import android.view.ContentInfo;
import android.util.Log;

import ralsavo.session.EngineHandle;

/**
 * Holds one object for callers that pass it around opaquely: the engine as a session's handle
 * (kind 0), or a platform ContentInfo for the compat builder.
 */
public class EngineWrapper implements EngineHandle {
    public final Object engine;
    public final int kind;

    public EngineWrapper(Object engine) {
        this(engine, 0);
    }

    public EngineWrapper(Object engine, int kind) {
        this.engine = engine;
        this.kind = kind;
    }

    public ContentInfo getWrapped() {
        return (ContentInfo) engine;
    }

    /** The core's command client lost its server; the reason goes to the alerts stream. */
    public void onDisconnected(String message) {
        Log.w("RalsavoManager", "CommandClient disconnected: " + message);
        if (!message.isEmpty()) {
            ((RalsavoEngine) engine).postMessage("Command client disconnected: " + message);
        }
    }
}
