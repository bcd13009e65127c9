/*
 * Lazily builds one process-wide image loader j from a CacheConfig. getImageLoader uses
 * double-checked locking on INSTANCE so that concurrent first calls create only one loader, and
 * later calls return the cached field without taking the lock. createImageLoader sizes the memory
 * cache from the configured percent of the app's memory class. It picks the connectivity, tracker
 * and cache implementations from the config flags, then wires in a call factory, the shared event
 * listener factory and a fresh registry.
 */
package Z0;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import g1.D_2;
import g1.t_2;
import g1.v_2;
import g1.z_2;

import okhttp3.Headers;

public final class ImageLoaderProvider {
    public static final ImageLoaderProvider INSTANCE = new ImageLoaderProvider();
    public static j loader;

    // Returns the shared loader, building it once under a lock
    public static final j getImageLoader(Context context) {
        j cached = loader;
        if (cached != null) {
            return cached;
        }
        synchronized (INSTANCE) {
            j current = loader;
            if (current != null) {
                return current;
            }
            context.getApplicationContext();
            j created = createImageLoader(context);
            loader = created;
            return created;
        }
    }

    public static j createImageLoader(Context context) {
        CacheConfig cacheConfig = new CacheConfig(context);
        Context context2 = cacheConfig.applicationContext;
        Intrinsics.checkNotNullExpressionValue(context2, "applicationContext");
        // 256 is used as the memory class in megabytes when the ActivityManager query throws.
        int memoryClass = 256;
        try {
            Object systemService = context2.getSystemService(ActivityManager.class);
            if (systemService == null) {
                throw new IllegalStateException(("System service of type " + ActivityManager.class + " was not found.").toString());
            }
            ActivityManager am = (ActivityManager) systemService;
            // Use the large heap limit when the app requests a large heap
            if ((context2.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                memoryClass = am.getLargeMemoryClass();
            } else {
                memoryClass = am.getMemoryClass();
            }
        } catch (Exception e) {
        }
        // The percent is applied to megabytes converted to bytes, so 0.2 × 256 × 1024 × 1024 gives
        // 53,687,091 bytes.
        long memoryCacheSize = (long) (cacheConfig.memoryCachePercent * memoryClass * 1024 * 1024);
        // The factor is 0.0, so reservedSize is always 0 and remainingSize carries the whole cache
        // size.
        int reservedSize = (int) (0.0d * memoryCacheSize);
        int remainingSize = (int) (memoryCacheSize - reservedSize);
        a1.f_2 reservedStore = new a1.f_2(reservedSize, null, null, null, 6, null);
        D_2 connectivity = cacheConfig.connectivityMonitorEnabled ? new v_2(null) : g1.c_2.c;
        a1.c_2 tracker = cacheConfig.memoryCacheEnabled ? new a1.g_2(connectivity, reservedStore, null) : a1.d_2.a;
        // Only a positive size builds t_2; otherwise the choice is g1.e_2 when connectivity is a
        // v_2, and g1.c_2.b when it is not.
        z_2 cache = remainingSize > 0 ? new t_2(connectivity, tracker, remainingSize, null) : connectivity instanceof v_2 ? new g1.e_2(connectivity) : g1.c_2.b;
        I6.t_2 initializer = new I6.t_2(cacheConfig, 15);
        Headers headers = n1.c_2.a;
        // The call factory receives the Lazy itself, so the I6.t_2 initializer is not run while
        // the loader is built.
        Lazy lazyValue = LazyKt.lazy(initializer);
        n1.b_2 callFactory = new n1.b_2(lazyValue);
        B4.i_2 eventListenerFactory = EventListenerProvider.FACTORY;
        b_2 registry = new b_2();
        boolean debugLogging = cacheConfig.debugLogging;
        i1.c_2 cachePolicy = cacheConfig.cachePolicy;
        boolean diskCacheEnabled = cacheConfig.diskCacheEnabled;
        return new j(context2, cachePolicy, reservedStore, tracker, cache, connectivity, callFactory, eventListenerFactory, registry, diskCacheEnabled, debugLogging, null);
    }
}
