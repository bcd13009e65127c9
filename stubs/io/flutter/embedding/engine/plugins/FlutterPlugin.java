// Stand-in for Flutter's io.flutter.embedding.engine.plugins.FlutterPlugin and its binding.
package io.flutter.embedding.engine.plugins;

import android.content.Context;

import flutter.plugin.FlutterPlatformViewHolder;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewRegistry;
import io.flutter.view.TextureRegistry;

public interface FlutterPlugin {

    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);

    /** The app's assets, as the plug-in sees them. */
    interface FlutterAssets {
    }

    /** What the engine hands a plug-in: the app's context, the engine and its messenger. */
    class FlutterPluginBinding extends FlutterPlatformViewHolder {

        public FlutterPluginBinding(Context applicationContext, FlutterEngine engine, BinaryMessenger messenger,
                                    TextureRegistry textureRegistry, PlatformViewRegistry platformViewRegistry) {
            super(applicationContext, engine, messenger, textureRegistry, platformViewRegistry, null, null);
        }

        public Context getApplicationContext() {
            return context;
        }

        public BinaryMessenger getBinaryMessenger() {
            return binaryMessenger;
        }
    }
}
