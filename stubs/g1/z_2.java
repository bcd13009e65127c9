// Stands in for the image loader's StrongMemoryCache.
package g1;

import android.graphics.Bitmap;

public interface z_2 {
    Bitmap get(x_2 key);

    void set(x_2 key, Bitmap bitmap);

    /** The most bytes the cache holds. */
    int getMaxSize();
}
