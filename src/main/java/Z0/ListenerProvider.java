/*
 * Exposes one shared NoOpRequestListener as DEFAULT, created when the interface is initialized.
 */
package Z0;

public interface ListenerProvider extends i1.j {
    NoOpRequestListener DEFAULT = createDefaultListener();

    static NoOpRequestListener createDefaultListener() {
        new d_2(null);
        return new NoOpRequestListener();
    }
}
