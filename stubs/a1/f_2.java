// Stands in for the image loader's bitmap pool of at most maxSize bytes; mask marks the arguments left at their defaults.
package a1;

import android.graphics.Bitmap;

import java.util.Set;

public final class f_2 {
    public final int maxSize;
    public final Set<Bitmap.Config> allowedConfigs;

    public f_2(int maxSize, Set<Bitmap.Config> allowedConfigs, Object strategy, Object logger, int mask, Object marker) {
        this.maxSize = maxSize;
        this.allowedConfigs = (mask & 2) != 0 || allowedConfigs == null ? Set.of(Bitmap.Config.values()) : allowedConfigs;
    }
}
