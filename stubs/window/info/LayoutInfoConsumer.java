// Stands in for androidx.window's window layout info: the display features valid for a window.
package window.info;

import androidx.window.sidecar.SidecarDisplayFeature;

import java.util.List;

public final class LayoutInfoConsumer {
    public final List<SidecarDisplayFeature> displayFeatures;

    public LayoutInfoConsumer(List<SidecarDisplayFeature> displayFeatures) {
        this.displayFeatures = displayFeatures;
    }
}
