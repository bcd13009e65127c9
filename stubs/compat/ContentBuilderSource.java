// Stand-in for AndroidX ContentInfoCompat's builder contract.
package compat;

import android.net.Uri;
import android.os.Bundle;

public interface ContentBuilderSource {
    BuilderResult build();

    void setLinkUri(Uri uri);

    void setFlags(int flags);

    void setExtras(Bundle extras);
}
