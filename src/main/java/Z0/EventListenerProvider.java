/*
 * Holds one shared B4.i_2 factory, built once when the interface is initialized, which wraps the
 * default no-op request listener.
 */
package Z0;

import kotlin.jvm.internal.Intrinsics;

public interface EventListenerProvider {
    B4.i_2 FACTORY = createFactory();

    static B4.i_2 createFactory() {
        new e_2(null);
        NoOpRequestListener listener = ListenerProvider.DEFAULT;
        Intrinsics.checkNotNullParameter(listener, "listener");
        return new B4.i_2(listener, 17);
    }
}
