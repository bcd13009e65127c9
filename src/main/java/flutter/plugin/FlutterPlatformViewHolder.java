package flutter.plugin;

import io.flutter.embedding.engine.FlutterEngine;

import N4.f_2;

import T4.a_2;

import io.flutter.plugin.common.BinaryMessenger;
import android.content.Context;

import io.flutter.plugin.platform.PlatformViewRegistry;
import io.flutter.view.TextureRegistry;
/**
 * Groups the context, engine, messenger, platform views and lifecycle into one object.
 */
public class FlutterPlatformViewHolder {
    public final FlutterEngine engine;
    public final a_2 lifecycle;
    public final BinaryMessenger binaryMessenger;
    public final Context context;
    public final PlatformViewRegistry platformViews;

    /**
     * Every stored field is final and is assigned only here.
     */
    public FlutterPlatformViewHolder(Context context, FlutterEngine engine, BinaryMessenger binaryMessenger, TextureRegistry textureRegistry, PlatformViewRegistry platformViews, a_2 lifecycle, f_2 notFountReceptis) {
        this.context = context;
        this.engine = engine;
        this.binaryMessenger = binaryMessenger;
        this.platformViews = platformViews;
        this.lifecycle = lifecycle;
    }
}
