// Stands in for the image loader's WeakMemoryCache.
package g1;

import android.graphics.Bitmap;

public interface D_2 {
    Bitmap get(x_2 key);

    void set(x_2 key, Bitmap bitmap);
}
