// Stand-in for AndroidX fragment's FragmentTransition helpers under the obfuscated name r0_2.
package androidx.fragment.app;

import android.app.SharedElementCallback;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class r0_2 {
    /**
     * Tells the entering side's shared element callback that the shared elements reached their end
     * state: the outgoing fragment's on a pop, the incoming fragment's otherwise.
     */
    public static void a(Fragment inFragment, Fragment outFragment, boolean isPop, Map<String, View> sharedElements) {
        SharedElementCallback callback = isPop ? outFragment.getEnterTransitionCallback() : inFragment.getEnterTransitionCallback();
        if (callback != null) {
            List<String> names = new ArrayList<>();
            List<View> views = new ArrayList<>();
            if (sharedElements != null) {
                for (Map.Entry<String, View> entry : sharedElements.entrySet()) {
                    names.add(entry.getKey());
                    views.add(entry.getValue());
                }
            }
            callback.onSharedElementEnd(names, views, null);
        }
    }
}
