// Stands in for the image loader's RealStrongMemoryCache: an LRU cache of at most maxSize bytes.
package g1;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class t_2 implements z_2 {
    public final D_2 weakCache;
    public final a1.c_2 referenceCounter;
    public final int maxSize;
    private final LruCache<x_2, Bitmap> cache;

    public t_2(D_2 weakCache, a1.c_2 referenceCounter, int maxSize, Object logger) {
        this.weakCache = weakCache;
        this.referenceCounter = referenceCounter;
        this.maxSize = maxSize;
        // The counter passed in is never incremented or decremented here, while the real strong
        // cache counts references on each put and removal.
        this.cache = new LruCache<x_2, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(x_2 key, Bitmap value) {
                return value.getAllocationByteCount();
            }

            @Override
            protected void entryRemoved(boolean evicted, x_2 key, Bitmap oldValue, Bitmap newValue) {
                // Evicted bitmaps stay reachable through the weak cache while still in use.
                if (evicted) {
                    weakCache.set(key, oldValue);
                }
            }
        };
    }

    @Override
    public Bitmap get(x_2 key) {
        Bitmap bitmap = cache.get(key);
        return bitmap != null ? bitmap : weakCache.get(key);
    }

    @Override
    public void set(x_2 key, Bitmap bitmap) {
        if (bitmap.getAllocationByteCount() > maxSize) {
            weakCache.set(key, bitmap);
        } else {
            cache.put(key, bitmap);
        }
    }

    @Override
    public int getMaxSize() {
        return maxSize;
    }
}
