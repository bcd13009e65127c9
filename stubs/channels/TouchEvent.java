// Stand-in for Flutter's PlatformViewsChannel.PlatformViewTouch: a motion event sent to a platform view.
package channels;

import android.view.MotionEvent;

import java.util.List;

public class TouchEvent {
    public final int viewId;
    public final Number downTime;
    public final Number eventTime;
    public final int action;
    public final int pointerCount;
    public final Object rawPointerPropertiesList;
    public final Object rawPointerCoords;
    public final int metaState;
    public final int buttonState;
    public final float xPrecision;
    public final float yPrecision;
    public final int deviceId;
    public final int edgeFlags;
    public final int source;
    public final int flags;
    public final long motionEventId;

    public TouchEvent(int viewId, Number downTime, Number eventTime, int action, int pointerCount,
                      Object rawPointerPropertiesList, Object rawPointerCoords, int metaState, int buttonState,
                      float xPrecision, float yPrecision, int deviceId, int edgeFlags, int source, int flags,
                      long motionEventId) {
        this.viewId = viewId;
        this.downTime = downTime;
        this.eventTime = eventTime;
        this.action = action;
        this.pointerCount = pointerCount;
        this.rawPointerPropertiesList = rawPointerPropertiesList;
        this.rawPointerCoords = rawPointerCoords;
        this.metaState = metaState;
        this.buttonState = buttonState;
        this.xPrecision = xPrecision;
        this.yPrecision = yPrecision;
        this.deviceId = deviceId;
        this.edgeFlags = edgeFlags;
        this.source = source;
        this.flags = flags;
        this.motionEventId = motionEventId;
    }

    /** Pointer properties arrive as [id, toolType] and coordinates as [orientation, pressure, size,
     *  toolMajor, toolMinor, touchMajor, touchMinor, x, y]. */
    public MotionEvent toMotionEvent(float density) {
        // Builds every pointer from the lists and leaves motionEventId unused; Flutter's
        // PlatformViewsController first looks up the tracked original MotionEvent by that id and
        // builds one from the lists only when none is found.
        List<?> properties = (List<?>) rawPointerPropertiesList;
        List<?> coords = (List<?>) rawPointerCoords;
        MotionEvent.PointerProperties[] pointerProperties = new MotionEvent.PointerProperties[pointerCount];
        MotionEvent.PointerCoords[] pointerCoords = new MotionEvent.PointerCoords[pointerCount];
        for (int i = 0; i < pointerCount; i++) {
            List<?> p = (List<?>) properties.get(i);
            pointerProperties[i] = new MotionEvent.PointerProperties();
            pointerProperties[i].id = ((Number) p.get(0)).intValue();
            pointerProperties[i].toolType = ((Number) p.get(1)).intValue();
            List<?> c = (List<?>) coords.get(i);
            pointerCoords[i] = new MotionEvent.PointerCoords();
            pointerCoords[i].orientation = ((Number) c.get(0)).floatValue();
            pointerCoords[i].pressure = ((Number) c.get(1)).floatValue();
            pointerCoords[i].size = ((Number) c.get(2)).floatValue();
            pointerCoords[i].toolMajor = ((Number) c.get(3)).floatValue() * density;
            pointerCoords[i].toolMinor = ((Number) c.get(4)).floatValue() * density;
            pointerCoords[i].touchMajor = ((Number) c.get(5)).floatValue() * density;
            pointerCoords[i].touchMinor = ((Number) c.get(6)).floatValue() * density;
            pointerCoords[i].x = ((Number) c.get(7)).floatValue() * density;
            pointerCoords[i].y = ((Number) c.get(8)).floatValue() * density;
        }
        return MotionEvent.obtain(downTime.longValue(), eventTime.longValue(), action, pointerCount,
                pointerProperties, pointerCoords, metaState, buttonState, xPrecision, yPrecision, deviceId,
                edgeFlags, source, flags);
    }
}
