// Stand-in for Firebase Crashlytics' deferred hook under its obfuscated name: a real listener arrives through the provider.
package A0;

import Z2.DeferredListenerHub;

import com.google.firebase.messaging.j;

import w3.b_2;

public final class a_2 implements w3.a_2 {
    public final DeferredListenerHub hub;

    public a_2(DeferredListenerHub hub) {
        this.hub = hub;
    }

    /** The queued events go to the provided listener, which then replaces the default one. */
    @Override
    public void a(b_2 provider) {
        Object listener = provider.get();
        synchronized (hub) {
            if (listener instanceof c3.a_2) {
                c3.a_2 primary = (c3.a_2) listener;
                for (Object event : hub.pendingEvents) {
                    primary.a((j) event);
                }
                hub.primaryListener = primary;
            }
            if (listener instanceof b3.a_2) {
                hub.fallbackListener = (b3.a_2) listener;
            }
        }
    }
}
