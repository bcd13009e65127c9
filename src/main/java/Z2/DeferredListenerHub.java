/*
 * Holds swappable primary and fallback listeners, plus the events kept while the primary is still
 * its default. Construction registers an A0.a_2 callback that wraps this hub with the provider,
 * which must be an r_2.
 */
package Z2;

import app.analytics.FirebaseSkipLogger;

import X2.r_2;

import java.util.ArrayList;

public class DeferredListenerHub {
    public final ArrayList pendingEvents;
    public volatile c3.a_2 primaryListener;
    public volatile b3.a_2 fallbackListener;

    public DeferredListenerHub(w3.b_2 provider) {
        this(provider, new c3.b_2(), new FirebaseSkipLogger());
    }

    public DeferredListenerHub(w3.b_2 provider, c3.a_2 primary, b3.a_2 fallback) {
        this.primaryListener = primary;
        this.pendingEvents = new ArrayList();
        this.fallbackListener = fallback;
        A0.a_2 callback = new A0.a_2(this);
        ((r_2) provider).a(callback);
    }
}
