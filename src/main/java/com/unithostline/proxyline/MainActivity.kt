/*
 * Starts the Flutter screen and, once its engine is configured, registers a method channel whose
 * calls go to a ChannelHandler.
 */
package com.unithostline.proxyline

import app.bridge2.ChannelHandler

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

class MainActivity : FlutterActivity() {
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        // super runs first, so the default engine setup is in place before the channel is added.
        super.configureFlutterEngine(flutterEngine)
        // The Dart side must use this exact channel name, or its calls find no handler.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "com.unithostline.proxyline/main")
            .setMethodCallHandler(ChannelHandler(this, 17))
    }
}
