// Stand-in for AndroidX ViewCompat's API 35 helper under its obfuscated name.
package V;

import android.view.View;

public final class N0_2 {
    public static void c(int contentSensitivity, View view) {
        view.setContentSensitivity(contentSensitivity);
    }
}
