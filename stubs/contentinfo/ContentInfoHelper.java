// Stand-in for AndroidX ContentInfoCompat's API 31 helpers.
package contentinfo;

import android.content.ClipData;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ContentInfo;

public final class ContentInfoHelper {
    public static void checkApi() {
        if (Build.VERSION.SDK_INT < 31) {
            throw new UnsupportedOperationException("ContentInfo needs API 31");
        }
    }

    public static ContentInfo.Builder newBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static ContentInfo.Builder builderOf(ContentInfo info) {
        return new ContentInfo.Builder(info);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}
