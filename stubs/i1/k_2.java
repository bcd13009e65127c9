// Stands in for the image loader's ImageResult; a_2 is the loaded image.
package i1;

import android.graphics.Bitmap;

public class k_2 {
    public static final class a_2 {
        public final Bitmap bitmap;

        public a_2(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }
}
