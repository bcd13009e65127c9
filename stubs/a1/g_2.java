// Stands in for the image loader's reference counter over the weak cache and the bitmap pool.
package a1;

import g1.D_2;

public final class g_2 implements c_2 {
    public final D_2 weakCache;
    public final f_2 bitmapPool;

    public g_2(D_2 weakCache, f_2 bitmapPool, Object logger) {
        this.weakCache = weakCache;
        this.bitmapPool = bitmapPool;
    }
}
