// Stands in for kotlinx.coroutines' launch (BuildersKt) under its obfuscated name; hands on to it.
package androidx.datastore.preferences.protobuf;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class s0_2 {
    /** launch(scope, context, block) with Kotlin's default mask: bit 1 default context, bit 2 default start. */
    public static Job S(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        CoroutineContext ctx = (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        return BuildersKt.launch(scope, ctx, CoroutineStart.DEFAULT, block);
    }

    /**
     * The emoji font config of the system's emoji font provider (one answering
     * androidx.content.action.LOAD_EMOJI_FONT from a system app), or null when there is none.
     */
    public static j0.i_2 j(android.content.Context context) {
        android.content.pm.PackageManager pm = context.getPackageManager();
        java.util.List<android.content.pm.ResolveInfo> providers = pm.queryIntentContentProviders(
                new android.content.Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        for (android.content.pm.ResolveInfo info : providers) {
            android.content.pm.ProviderInfo provider = info.providerInfo;
            if (provider != null && provider.applicationInfo != null
                    && (provider.applicationInfo.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0) {
                return new j0.i_2(new j0.x_2(context, provider.authority, "emojicompat-emoji-font"));
            }
        }
        return null;
    }
}
