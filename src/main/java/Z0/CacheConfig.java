/*
 * Builds the fixed settings that ImageLoaderProvider assembles a loader from: the application
 * context, a cache policy, four feature flags that are all set true, and a share of the heap for
 * the memory cache. The share is 0.2 and drops to 0.15 when ActivityManager reports a low-RAM
 * device. Any exception while querying it, including a missing service, leaves 0.2.
 */
package Z0;

import android.app.ActivityManager;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class CacheConfig {
    public final Context applicationContext;
    public final i1.c_2 cachePolicy;
    public final boolean connectivityMonitorEnabled;
    public final boolean diskCacheEnabled;
    public final boolean memoryCacheEnabled;
    public final double memoryCachePercent;
    public final boolean debugLogging;

    public CacheConfig(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.applicationContext = context.getApplicationContext();
        this.cachePolicy = i1.c_2.m;
        Context context2 = this.applicationContext;
        Intrinsics.checkNotNullExpressionValue(context2, "applicationContext");
        double percent = 0.2d;
        try {
            Object systemService = context2.getSystemService(ActivityManager.class);
            if (systemService == null) {
                throw new IllegalStateException(("System service of type " + ActivityManager.class + " was not found.").toString());
            }
            // Low-RAM devices get a smaller share of the memory class
            if (((ActivityManager) systemService).isLowRamDevice()) {
                percent = 0.15d;
            }
        } catch (Exception e) {
        }
        // For example, 0.15 on a device with a 128 MB memory class becomes about 19.2 MB once
        // ImageLoaderProvider scales it.
        this.memoryCachePercent = percent;
        this.diskCacheEnabled = true;
        this.memoryCacheEnabled = true;
        this.debugLogging = true;
        this.connectivityMonitorEnabled = true;
    }
}
