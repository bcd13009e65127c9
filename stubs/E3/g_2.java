// Stand-in for Firebase Crashlytics' worker tasks under the obfuscated name g_2 (kind 1: set custom keys).
package E3;

import java.util.concurrent.Callable;

public final class g_2 implements Callable {
    public final int kind;
    public final j manager;
    public final f_2 keys;

    public g_2(int kind, j manager, f_2 keys) {
        this.kind = kind;
        this.manager = manager;
        this.keys = keys;
    }

    @Override
    public Object call() {
        // Kind 1 stores every key; a null value is kept as null.
        manager.c.putAll(keys.a);
        return null;
    }
}
