/*
 * Checks how ImageLoaderProvider sizes its memory cache from the memory class reported by
 * Robolectric's ActivityManager shadow. It expects one cached loader capped at a fifth of the
 * memory class, 0.15 on a low-RAM device, and the large memory class in place of the normal one
 * once the app sets the large-heap flag.
 */
package Z0;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderProviderTest {
    private static final long MB = 1024 * 1024;
    private final Context context = RuntimeEnvironment.getApplication();
    private final ActivityManager am = context.getSystemService(ActivityManager.class);

    @Test
    public void oneLoaderPerProcessWithAFifthOfTheMemoryClass() {
        shadowOf(am).setMemoryClass(100);
        // Clearing the static loader makes getImageLoader build a new one from the memory class
        // set just above, instead of returning a loader left behind by another test.
        ImageLoaderProvider.loader = null;
        j loader = ImageLoaderProvider.getImageLoader(context);
        assertSame(loader, ImageLoaderProvider.getImageLoader(context));
        // With a memory class of 100 the cap is 0.2 × 100 × 1048576 = 20971520 bytes.
        assertEquals((long) (0.2 * 100 * MB), loader.memoryCache.getMaxSize());
    }

    @Test
    public void lowRamAndLargeHeapChangeTheShare() {
        shadowOf(am).setMemoryClass(100);
        shadowOf(am).setIsLowRamDevice(true);
        // createImageLoader builds a fresh loader on every call, so each flag change is measured
        // without the cached one.
        assertEquals((long) (0.15 * 100 * MB), ImageLoaderProvider.createImageLoader(context).memoryCache.getMaxSize());
        shadowOf(am).setIsLowRamDevice(false);
        context.getApplicationInfo().flags |= ApplicationInfo.FLAG_LARGE_HEAP;
        // The large memory class must differ from 100, or the last assertion could not tell which
        // class the cap came from.
        assertNotEquals(100, am.getLargeMemoryClass());
        assertEquals((long) (0.2 * am.getLargeMemoryClass() * MB), ImageLoaderProvider.createImageLoader(context).memoryCache.getMaxSize());
    }
}
