// Stands in for the image loader (RealImageLoader): memory caches, call factory and a request's execution.
package Z0;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.UncheckedIOException;

import g1.D_2;
import g1.x_2;
import g1.z_2;

import kotlin.coroutines.Continuation;

import okhttp3.Request;
import okhttp3.Response;

public final class j {
    public final Context context;
    public final i1.c_2 defaults;
    public final a1.f_2 bitmapPool;
    public final a1.c_2 referenceCounter;
    public final z_2 memoryCache;
    public final D_2 weakMemoryCache;
    public final n1.b_2 callFactory;
    public final B4.i_2 eventListenerFactory;
    public final b_2 registry;
    public final boolean addLastModifiedToFileCacheKey;
    public final boolean launchInterceptorChainOnMainThread;

    /**
     * The logger argument is dropped here, whereas the real loader keeps it.
     */
    public j(Context context, i1.c_2 defaults, a1.f_2 bitmapPool, a1.c_2 referenceCounter, z_2 memoryCache,
            D_2 weakMemoryCache, n1.b_2 callFactory, B4.i_2 eventListenerFactory, b_2 registry,
            boolean addLastModifiedToFileCacheKey, boolean launchInterceptorChainOnMainThread, Object logger) {
        this.context = context;
        this.defaults = defaults;
        this.bitmapPool = bitmapPool;
        this.referenceCounter = referenceCounter;
        this.memoryCache = memoryCache;
        this.weakMemoryCache = weakMemoryCache;
        this.callFactory = callFactory;
        this.eventListenerFactory = eventListenerFactory;
        this.registry = registry;
        this.addLastModifiedToFileCacheKey = addLastModifiedToFileCacheKey;
        this.launchInterceptorChainOnMainThread = launchInterceptorChainOnMainThread;
    }

    /** Executes the request: the memory cache first, then a download decoded to a bitmap. */
    public Object b(i1.i_2 request, Continuation<Object> continuation) {
        // The real loader sends the request through its interceptor chain on other dispatchers and
        // reports a failure as an error result. This stub downloads on the calling thread and
        // throws UncheckedIOException instead.
        if (continuation instanceof LoaderContinuation && (((LoaderContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            // Resumed: the value handed to the continuation is the result.
            LoaderContinuation state = (LoaderContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
            return state.result;
        }
        ((i1.j) eventListenerFactory.o).a(request);
        x_2 key = new x_2(String.valueOf(request.data));
        Bitmap bitmap = memoryCache.get(key);
        if (bitmap == null) {
            try (Response response = callFactory.newCall(new Request.Builder().url(String.valueOf(request.data)).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + ": " + response.message());
                }
                byte[] bytes = response.body().bytes();
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            if (bitmap == null) {
                throw new UncheckedIOException(new IOException("Cannot decode image from " + request.data));
            }
            memoryCache.set(key, bitmap);
        }
        return new i1.k_2.a_2(bitmap);
    }
}
