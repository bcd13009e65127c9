/*
 * Forwards messages and bundles to the hub's current listeners. Messages are handled under the hub
 * lock, recorded in pendingEvents while the primary is the default c3.b_2, then passed to the
 * primary. Bundles go straight to the fallback without locking.
 */
package Z2;

import android.os.Bundle;

import com.google.firebase.messaging.j;

public final class MessageListenerAdapter implements c3.a_2, b3.a_2 {
    public final DeferredListenerHub hub;

    public MessageListenerAdapter(DeferredListenerHub deferredListenerHub) {
        this.hub = deferredListenerHub;
    }

    @Override
    public void a(j message) {
        DeferredListenerHub deferredListenerHub = this.hub;
        synchronized (deferredListenerHub) {
            // Keep the event while the primary listener is still the default c3.b_2
            if (deferredListenerHub.primaryListener instanceof c3.b_2) {
                deferredListenerHub.pendingEvents.add(message);
            }
            deferredListenerHub.primaryListener.a(message);
        }
    }

    @Override
    public void b(Bundle params) {
        this.hub.fallbackListener.b(params);
    }
}
