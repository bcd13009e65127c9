/*
 * Tests how ConfigChangeListener turns a configuration change into a window layout for its
 * activity through SidecarCompat. It also tests the four filters that decide which sidecar display
 * features are kept. The feature helper builds each feature from a type and a bounds rectangle.
 */
package window.layout;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import androidx.window.layout.adapter.sidecar.SidecarCompat;
import androidx.window.sidecar.SidecarDisplayFeature;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigChangeListenerTest {
    private static SidecarDisplayFeature feature(int type, int left, int top, int right, int bottom) {
        SidecarDisplayFeature feature = new SidecarDisplayFeature();
        feature.setType(type);
        feature.setRect(new Rect(left, top, right, bottom));
        return feature;
    }

    @Test
    public void newLayoutReachesTheCallbackOnlyWhenOneIsSet() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        SidecarCompat compat = new SidecarCompat();
        SidecarDisplayFeature fold = feature(1, 0, 0, 0, 1080);
        // Only fold should survive. The second feature is type 1 with both width and height
        // non-zero, which NotFoldOrZeroSizeFilter rejects, and the third is type 3, which
        // FoldFeatureFilter rejects.
        compat.deviceFeatures.put(activity, List.of(fold, feature(1, 10, 0, 20, 1080), feature(3, 0, 0, 0, 10)));
        ConfigChangeListener listener = new ConfigChangeListener(compat, activity);
        // e is still unset, so this change is dropped.
        listener.accept(new Configuration());
        List<Object> got = new ArrayList<>();
        compat.e = (a, layout) -> got.addAll(List.of(a, layout.displayFeatures));
        assertTrue("a change without a callback is dropped", got.isEmpty());
        // Once e is set, the next change delivers the activity together with the filtered
        // features.
        listener.accept(new Configuration());
        assertEquals(List.of(activity, List.of(fold)), got);
    }

    @Test
    public void filtersAcceptAndReject() {
        // FoldFeatureFilter passes type 2 and rejects type 3.
        assertTrue(FoldFeatureFilter.INSTANCE.invoke(feature(2, 0, 0, 0, 1)));
        assertFalse(FoldFeatureFilter.INSTANCE.invoke(feature(3, 0, 0, 0, 1)));
        // NonEmptyBoundsFilter passes zero width with non-zero height, and rejects a rectangle
        // collapsed to a point.
        assertTrue(NonEmptyBoundsFilter.INSTANCE.invoke(feature(1, 0, 0, 0, 1080)));
        assertFalse(NonEmptyBoundsFilter.INSTANCE.invoke(feature(1, 5, 5, 5, 5)));
        // NotFoldOrZeroSizeFilter rejects type 1 with a 10-by-1080 rectangle, but passes type 2
        // with the same rectangle.
        assertFalse(NotFoldOrZeroSizeFilter.INSTANCE.invoke(feature(1, 0, 0, 10, 1080)));
        assertTrue(NotFoldOrZeroSizeFilter.INSTANCE.invoke(feature(2, 0, 0, 10, 1080)));
        // OriginEdgeFilter passes a rectangle whose left or top is 0. The rectangle (10, 20, 10,
        // 100) has neither, so it is rejected.
        assertTrue(OriginEdgeFilter.INSTANCE.invoke(feature(1, 0, 50, 0, 100)));
        assertTrue(OriginEdgeFilter.INSTANCE.invoke(feature(1, 50, 0, 60, 0)));
        assertFalse(OriginEdgeFilter.INSTANCE.invoke(feature(1, 10, 20, 10, 100)));
    }
}
