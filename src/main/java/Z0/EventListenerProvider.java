package Z0;

import Q5.k_2;

public interface EventListenerProvider {
    /**
     * Built once at interface initialization, wrapping the shared default listener.
     */
    B4.i_2 FACTORY = createFactory();

    static B4.i_2 createFactory() {
        new e_2(null);
        NoOpRequestListener listener = ListenerProvider.DEFAULT;
        k_2.f(listener, "listener");
        return new B4.i_2(listener, 17);
    }
}
