// Stand-in for Flutter's FlutterView: the activity's view that shows the engine's output.
package embedding;

import android.content.Context;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.view.d_2;
import io.flutter.view.AccessibilityBridge;

import mousecursor.IconView;
import mousecursor.MouseCursorHandler;

import platform.bridge.DelegateHandler;

import textinput.TextInputChannel;

public class HostView extends FrameLayout implements IconView {
    public final RendererHolder surface = new RendererHolder();
    public final ViewBridge renderSurface = new DelegateHandler(surface, 7);
    public FlutterEngine flutterEngine;
    public MouseCursorHandler mouseCursorPlugin;
    public TextInputChannel textInputPlugin;
    public AccessibilityBridge accessibilityBridge;

    public HostView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Unlike Flutter's FlutterView, attaching again neither returns early for the same engine nor
     * detaches the engine already attached, and no keyboard or localization handling is set up
     * here.
     */
    public void attachToFlutterEngine(FlutterEngine engine) {
        flutterEngine = engine;
        renderSurface.attachToRenderer(engine.renderer);
        engine.flutterJNI.attached = true;
        mouseCursorPlugin = new MouseCursorHandler(this, engine.dartExecutor);
        textInputPlugin = new TextInputChannel(engine.dartExecutor, this);
        accessibilityBridge = new AccessibilityBridge(this, engine.flutterJNI);
        engine.accessibilityChannel.handler = new d_2(accessibilityBridge);
        engine.platformViewsController.attachToView(this);
    }

    public void detachFromFlutterEngine() {
        if (flutterEngine == null) {
            return;
        }
        flutterEngine.platformViewsController.detachFromView();
        flutterEngine.accessibilityChannel.handler = null;
        mouseCursorPlugin.channel.setMethodCallHandler(null);
        textInputPlugin.channel.setMethodCallHandler(null);
        renderSurface.detachFromRenderer();
        flutterEngine.flutterJNI.attached = false;
        flutterEngine = null;
    }
}
