// Stand-in for Flutter's MouseCursorPlugin with its channel ("flutter/mousecursor").
package mousecursor;

import embedding.CursorMap;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMethodCodec;

import platform.bridge.DelegateHandler;

import java.util.Map;

public class MouseCursorHandler {
    /** Cursor kinds to PointerIcon types, built on first use. */
    public static CursorMap systemCursors;

    public final IconView view;
    public final MethodChannel channel;

    public MouseCursorHandler(IconView view, BinaryMessenger messenger) {
        this.view = view;
        DelegateHandler cursors = new DelegateHandler(this, 5);
        channel = new MethodChannel(messenger, "flutter/mousecursor", StandardMethodCodec.INSTANCE);
        channel.setMethodCallHandler((call, result) -> {
            if (!call.method.equals("activateSystemCursor")) {
                result.notImplemented();
                return;
            }
            String kind = (String) ((Map<?, ?>) call.arguments).get("kind");
            try {
                cursors.activateSystemCursor(kind);
                result.success(true);
            } catch (Exception e) {
                result.error("error", "Error when setting cursors: " + e.getMessage(), null);
            }
        });
    }
}
