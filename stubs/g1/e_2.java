// Stands in for the image loader's forwarding strong cache: keeps nothing itself, hands on to the weak cache.
package g1;

import android.graphics.Bitmap;

public final class e_2 implements z_2 {
    public final D_2 weakCache;

    public e_2(D_2 weakCache) {
        this.weakCache = weakCache;
    }

    @Override
    public Bitmap get(x_2 key) {
        return weakCache.get(key);
    }

    @Override
    public void set(x_2 key, Bitmap bitmap) {
        weakCache.set(key, bitmap);
    }

    @Override
    public int getMaxSize() {
        return 0;
    }
}
