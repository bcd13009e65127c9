package Z0;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpRequestListener implements ListenerProvider {
    /**
     * Checks that the request is not null and does nothing else with it.
     */
    public final void a(i1.i_2 request) {
        Intrinsics.checkNotNullParameter(request, "request");
    }
}
