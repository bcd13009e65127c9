// Stand-in for the Flutter tool's generated plug-in registrant: adds the app's plug-ins to the engine.
package io.flutter.plugins;

import app.networktest.RalsavoPlugin;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.addPlugin(new RalsavoPlugin());
    }
}
