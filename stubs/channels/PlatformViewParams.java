// Stand-in for Flutter's PlatformViewsChannel.PlatformViewCreationRequest.
package channels;

import java.nio.ByteBuffer;

public class PlatformViewParams {
    public final int viewId;
    public final String viewType;
    public final double logicalWidth;
    public final double logicalHeight;
    public final double logicalTop;
    public final double logicalLeft;
    public final int direction;
    /**
     * Flutter types this as its RequestedDisplayMode enum; this stub takes any Object.
     */
    public final Object displayMode;
    public final ByteBuffer params;

    public PlatformViewParams(int viewId, String viewType, double logicalTop, double logicalLeft, double logicalWidth,
                              double logicalHeight, int direction, Object displayMode, ByteBuffer params) {
        this.viewId = viewId;
        this.viewType = viewType;
        this.logicalTop = logicalTop;
        this.logicalLeft = logicalLeft;
        this.logicalWidth = logicalWidth;
        this.logicalHeight = logicalHeight;
        this.direction = direction;
        this.displayMode = displayMode;
        this.params = params;
    }
}
