// Stands in for the image loader's lambdas; kind 15 builds the default OkHttp client with a disk cache for a CacheConfig.
package I6;

import java.io.File;

import kotlin.jvm.functions.Function0;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import Z0.CacheConfig;

public final class t_2 implements Function0<Object> {
    public final Object target;
    public final int kind;

    public t_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        CacheConfig config = (CacheConfig) target;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (config.diskCacheEnabled) {
            File dir = new File(config.applicationContext.getCacheDir(), "image_cache");
            dir.mkdirs();
            // A fiftieth of the free space, kept between 10 and 250 MB.
            long size = Math.max(10L << 20, Math.min(250L << 20, dir.getUsableSpace() / 50));
            builder.cache(new Cache(dir, size));
        }
        return builder.build();
    }
}
