package flutter.plugin;

import N4.f_2;

import T4.a_2;

import X4.i_2;

import android.content.Context;

import io.flutter.plugin.platform.k_2;
import io.flutter.view.s_2;

/**
 * Groups the context, engine, messenger, platform views and lifecycle into one object.
 */
public class FlutterPlatformViewHolder {
    public final io.flutter.embedding.engine.a_2 engine;
    public final a_2 lifecycle;
    public final i_2 binaryMessenger;
    public final Context context;
    public final k_2 platformViews;

    /**
     * Every stored field is final and is assigned only here.
     */
    public FlutterPlatformViewHolder(Context context, io.flutter.embedding.engine.a_2 engine, i_2 binaryMessenger, s_2 textureRegistry, k_2 platformViews, a_2 lifecycle, f_2 notFountReceptis) {
        this.context = context;
        this.engine = engine;
        this.binaryMessenger = binaryMessenger;
        this.platformViews = platformViews;
        this.lifecycle = lifecycle;
    }
}
