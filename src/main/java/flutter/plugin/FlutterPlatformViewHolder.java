/*
 * Holds references to the Android context and to the Flutter engine, messenger, platform view
 * registry and assets passed in at construction. It exposes them as public final fields for code
 * that needs several of them together.
 */
package flutter.plugin;

import io.flutter.embedding.engine.FlutterEngine;

import io.flutter.embedding.engine.FlutterEngineGroup;

import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterAssets;

import io.flutter.plugin.common.BinaryMessenger;
import android.content.Context;

import io.flutter.plugin.platform.PlatformViewRegistry;
import io.flutter.view.TextureRegistry;
/**
 * Groups the context, engine, messenger, platform views and assets into one object.
 */
public class FlutterPlatformViewHolder {
    public final FlutterEngine engine;
    public final FlutterAssets flutterAssets;
    public final BinaryMessenger binaryMessenger;
    public final Context context;
    public final PlatformViewRegistry platformViews;

    /**
     * Every stored field is final and assigned once here, so the references a holder exposes never
     * change after construction.
     */
    public FlutterPlatformViewHolder(Context context, FlutterEngine engine, BinaryMessenger binaryMessenger, TextureRegistry textureRegistry, PlatformViewRegistry platformViews, FlutterAssets flutterAssets, FlutterEngineGroup engineGroup) {
        this.context = context;
        this.engine = engine;
        this.binaryMessenger = binaryMessenger;
        this.platformViews = platformViews;
        this.flutterAssets = flutterAssets;
    }
}
