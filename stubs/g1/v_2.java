// Stands in for the image loader's RealWeakMemoryCache: bitmaps held by weak references.
package g1;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class v_2 implements D_2 {
    private final HashMap<x_2, WeakReference<Bitmap>> entries = new HashMap<>();

    public v_2(Object logger) {
    }

    @Override
    public synchronized Bitmap get(x_2 key) {
        WeakReference<Bitmap> ref = entries.get(key);
        return ref == null ? null : ref.get();
    }

    @Override
    public synchronized void set(x_2 key, Bitmap bitmap) {
        entries.put(key, new WeakReference<>(bitmap));
    }
}
