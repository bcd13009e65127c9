// Stands in for the image loader's empty caches: b the empty strong cache, c the empty weak cache.
package g1;

import android.graphics.Bitmap;

public final class c_2 implements D_2, z_2 {
    public static final c_2 b = new c_2();
    public static final c_2 c = new c_2();

    @Override
    public Bitmap get(x_2 key) {
        return null;
    }

    @Override
    public void set(x_2 key, Bitmap bitmap) {
    }

    @Override
    public int getMaxSize() {
        return 0;
    }
}
