package Z0;

import static org.junit.Assert.*;

import android.app.ActivityManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderProviderTest {
    private static final long MB = 1024 * 1024;

    @Test
    public void oneLoaderPerProcessWithAFifthOfTheMemoryClass() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getSystemService(ActivityManager.class)).setMemoryClass(100);
        ImageLoaderProvider.loader = null;
        j loader = ImageLoaderProvider.getImageLoader(context);
        assertSame(loader, ImageLoaderProvider.getImageLoader(context));
        assertEquals((long) (0.2 * 100 * MB), loader.memoryCache.getMaxSize());
    }

    @Test
    public void lowRamAndLargeHeapChangeTheShare() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager am = context.getSystemService(ActivityManager.class);
        ShadowActivityManager shadow = shadowOf(am);
        shadow.setMemoryClass(100);
        shadow.setIsLowRamDevice(true);
        assertEquals((long) (0.15 * 100 * MB), ImageLoaderProvider.createImageLoader(context).memoryCache.getMaxSize());
        shadow.setIsLowRamDevice(false);
        context.getApplicationInfo().flags |= android.content.pm.ApplicationInfo.FLAG_LARGE_HEAP;
        assertEquals((long) (0.2 * am.getLargeMemoryClass() * MB), ImageLoaderProvider.createImageLoader(context).memoryCache.getMaxSize());
    }
}
