// Stands in for androidx.window's SidecarCompat: the device's display features per activity, checked by the window.layout filters.
package androidx.window.layout.adapter.sidecar;

import android.app.Activity;

import androidx.window.sidecar.SidecarDisplayFeature;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import window.info.LayoutInfoConsumer;
import window.layout.FoldFeatureFilter;
import window.layout.NonEmptyBoundsFilter;
import window.layout.NotFoldOrZeroSizeFilter;
import window.layout.OriginEdgeFilter;
import window.layout.WindowLayoutCallback;

public final class SidecarCompat {
    public static final a_2 f = new a_2();

    /** Receives new layouts; null drops them. */
    public b_2 e;

    /** The features the device reports for each activity's window. */
    public final Map<Activity, List<SidecarDisplayFeature>> deviceFeatures = new WeakHashMap<>();

    /** The activity's layout: the device features that pass every filter. */
    public LayoutInfoConsumer a(Activity activity) {
        List<SidecarDisplayFeature> valid = new ArrayList<>();
        List<SidecarDisplayFeature> features = deviceFeatures.get(activity);
        if (features != null) {
            for (SidecarDisplayFeature feature : features) {
                if (FoldFeatureFilter.INSTANCE.invoke(feature) && NonEmptyBoundsFilter.INSTANCE.invoke(feature)
                        && NotFoldOrZeroSizeFilter.INSTANCE.invoke(feature) && OriginEdgeFilter.INSTANCE.invoke(feature)) {
                    valid.add(feature);
                }
            }
        }
        return new LayoutInfoConsumer(valid);
    }

    public static final class a_2 {
    }

    /** The extension callback, the same job as WindowLayoutCallback. */
    public interface b_2 extends WindowLayoutCallback {
        default void a(Activity activity, LayoutInfoConsumer layout) {
            onLayoutChanged(activity, layout);
        }
    }
}
