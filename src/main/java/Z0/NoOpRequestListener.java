package Z0;

import Q5.k_2;

public final class NoOpRequestListener implements ListenerProvider {
    /**
     * Passes the request to k_2.f and does nothing else with it.
     */
    public final void a(i1.i_2 request) {
        k_2.f(request, "request");
    }
}
