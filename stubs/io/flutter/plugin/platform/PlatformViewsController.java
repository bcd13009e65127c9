// Stand-in for Flutter's PlatformViewsController: creates the platform
// views the framework asks for, inside the Flutter view, and keeps them by id.
package io.flutter.plugin.platform;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import channels.PlatformViewParams;
import channels.TouchEvent;

import io.flutter.embedding.engine.FlutterJNI;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class PlatformViewsController implements PlatformViewRegistry {
    public FlutterJNI flutterJNI;
    private Context context;
    private ViewGroup flutterView;
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();
    private final SparseArray<PlatformView> platformViews = new SparseArray<>();
    public final ChannelHandler channelHandler = new ChannelHandler();

    public void attach(Context context, FlutterJNI flutterJNI) {
        this.context = context;
        this.flutterJNI = flutterJNI;
    }

    public void attachToView(ViewGroup view) {
        this.flutterView = view;
        for (int i = 0; i < platformViews.size(); i++) {
            flutterView.addView(platformViews.valueAt(i).getView());
        }
    }

    public void detachFromView() {
        for (int i = 0; i < platformViews.size(); i++) {
            flutterView.removeView(platformViews.valueAt(i).getView());
        }
        flutterView = null;
    }

    public void detach() {
        for (int i = 0; i < platformViews.size(); i++) {
            platformViews.valueAt(i).dispose();
        }
        platformViews.clear();
        context = null;
        flutterJNI = null;
    }

    @Override
    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        if (factories.containsKey(viewTypeId)) {
            return false;
        }
        factories.put(viewTypeId, factory);
        return true;
    }

    private static void validateDirection(int direction) {
        if (direction != View.LAYOUT_DIRECTION_LTR && direction != View.LAYOUT_DIRECTION_RTL) {
            throw new IllegalStateException("Trying to use unknown layout direction value: " + direction);
        }
    }

    private PlatformView viewOf(int viewId, String doing) {
        PlatformView view = platformViews.get(viewId);
        if (view == null) {
            throw new IllegalStateException(doing + " an unknown view with id: " + viewId);
        }
        return view;
    }

    /** What the platform views channel calls, one method per framework request. */
    public final class ChannelHandler {
        public final PlatformViewsController controller = PlatformViewsController.this;

        /**
         * Flutter's channel handler also takes resize and offset requests for each view. This stub
         * has neither, so the framework's requested size and position are never applied, and a
         * created view keeps whatever layout the Flutter view gives it.
         */
        public void createView(PlatformViewParams request) {
            validateDirection(request.direction);
            if (platformViews.get(request.viewId) != null) {
                throw new IllegalStateException("Trying to create an already created platform view, view id: " + request.viewId);
            }
            PlatformViewFactory factory = factories.get(request.viewType);
            if (factory == null) {
                throw new IllegalStateException("Trying to create a platform view of unregistered type: " + request.viewType);
            }
            Object args = null;
            if (request.params != null) {
                ByteBuffer params = request.params;
                args = factory.createArgsCodec.decodeMessage(params);
            }
            PlatformView platformView = factory.create(context, request.viewId, args);
            View view = platformView.getView();
            if (view == null) {
                throw new IllegalStateException("PlatformView#getView() returned null, but an Android view reference was expected.");
            }
            view.setLayoutDirection(request.direction);
            platformViews.put(request.viewId, platformView);
            if (flutterView != null) {
                // Flutter shows each platform view inside a wrapper or virtual display that it
                // manages, whereas this stub adds the bare view straight to the Flutter view.
                flutterView.addView(view);
            }
        }

        public void clearFocus(int viewId) {
            viewOf(viewId, "Clearing focus on").getView().clearFocus();
        }

        public void onTouch(TouchEvent touch) {
            View view = viewOf(touch.viewId, "Sending touch to").getView();
            float density = context.getResources().getDisplayMetrics().density;
            MotionEvent event = touch.toMotionEvent(density);
            view.dispatchTouchEvent(event);
            event.recycle();
        }

        public void setDirection(int viewId, int direction) {
            validateDirection(direction);
            viewOf(viewId, "Setting direction to").getView().setLayoutDirection(direction);
        }

        public void dispose(int viewId) {
            PlatformView platformView = platformViews.get(viewId);
            if (platformView == null) {
                Log.e("PlatformViewsController", "Disposing unknown platform view with id: " + viewId);
                return;
            }
            platformViews.remove(viewId);
            if (flutterView != null) {
                flutterView.removeView(platformView.getView());
            }
            platformView.dispose();
        }
    }
}
