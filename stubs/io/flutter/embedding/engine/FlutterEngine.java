// Stand-in for Flutter's FlutterEngine: messenger, renderer, system channels and plug-ins, in process.
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import channels.AccessibilityChannel;
import channels.ByteStore;
import channels.LocalizationHandler;
import channels.PlatformViewChannel;

import flutter.sensitive.SensitiveContentHandler;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.platform.PlatformViewsController;

import localization.LocaleResources;

import platform.bridge.DelegateHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FlutterEngine {
    public final Context context;
    public final DartExecutor dartExecutor = new DartExecutor();
    public final FlutterJNI flutterJNI;
    public final FlutterRenderer renderer;
    public final PlatformViewsController platformViewsController = new PlatformViewsController();
    public final AccessibilityChannel accessibilityChannel;
    public final PlatformViewChannel platformViewChannel;
    public final ByteStore restorationChannel;
    public final LocalizationHandler localizationChannel;
    public final SensitiveContentHandler sensitiveContentChannel;
    private final Map<Class<?>, FlutterPlugin> plugins = new LinkedHashMap<>();
    private final FlutterPlugin.FlutterPluginBinding pluginBinding;
    private ActivityBinding activityBinding;

    public FlutterEngine(Context context) {
        this.context = context.getApplicationContext();
        flutterJNI = new FlutterJNI(this.context, dartExecutor.dartRouter);
        renderer = new FlutterRenderer(flutterJNI);
        accessibilityChannel = new AccessibilityChannel(dartExecutor);
        platformViewChannel = new PlatformViewChannel(dartExecutor);
        restorationChannel = new ByteStore(dartExecutor, true);
        localizationChannel = new LocalizationHandler(dartExecutor);
        sensitiveContentChannel = new SensitiveContentHandler(dartExecutor);
        localizationChannel.plugin = new DelegateHandler(new LocaleResources(this.context), 16);
        platformViewsController.attach(this.context, flutterJNI);
        platformViewChannel.handler = platformViewsController.channelHandler;
        pluginBinding = new FlutterPlugin.FlutterPluginBinding(this.context, this, dartExecutor.getBinaryMessenger(),
                renderer, platformViewsController);
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public void addPlugin(FlutterPlugin plugin) {
        if (plugins.containsKey(plugin.getClass())) {
            return;
        }
        plugins.put(plugin.getClass(), plugin);
        plugin.onAttachedToEngine(pluginBinding);
        if (plugin instanceof ActivityAware && activityBinding != null) {
            ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
        }
    }

    public void attachToActivity(Activity activity) {
        // Overwrites any earlier binding and sends its plug-ins no onDetachedFromActivity.
        // Flutter's engine first detaches the activity that was attached before.
        activityBinding = new ActivityBinding(activity);
        for (FlutterPlugin plugin : plugins.values()) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
            }
        }
    }

    public void detachFromActivity() {
        for (FlutterPlugin plugin : plugins.values()) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onDetachedFromActivity();
            }
        }
        activityBinding = null;
    }

    /** Offers an activity result to the listeners in turn until one claims it. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityBinding == null) {
            return false;
        }
        // Stops at the first listener that returns true. Flutter's engine offers the result to
        // every listener and returns true if any of them claimed it.
        for (PluginRegistry.ActivityResultListener listener : new ArrayList<>(activityBinding.listeners)) {
            if (listener.onActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }

    public void destroy() {
        if (activityBinding != null) {
            detachFromActivity();
        }
        for (FlutterPlugin plugin : plugins.values()) {
            plugin.onDetachedFromEngine(pluginBinding);
        }
        plugins.clear();
        platformViewsController.detach();
    }

    private static final class ActivityBinding implements ActivityPluginBinding {
        private final Activity activity;
        final List<PluginRegistry.ActivityResultListener> listeners = new ArrayList<>();

        ActivityBinding(Activity activity) {
            this.activity = activity;
        }

        @Override
        public Activity getActivity() {
            return activity;
        }

        @Override
        public void addActivityResultListener(PluginRegistry.ActivityResultListener listener) {
            listeners.add(listener);
        }

        @Override
        public void removeActivityResultListener(PluginRegistry.ActivityResultListener listener) {
            listeners.remove(listener);
        }
    }
}
