// Stand-in for the Flutter tool's generated plug-in registrant: adds the app's plug-ins to the engine.
package io.flutter.plugins;

import app.networktest.RalsavoPlugin;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.urllauncher.UrlLauncherPlugin;
import io.flutter.plugins.webviewflutter.WebViewFlutterPlugin;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.addPlugin(new RalsavoPlugin());
        flutterEngine.addPlugin(new WebViewFlutterPlugin());
        flutterEngine.addPlugin(new UrlLauncherPlugin());
        // Firebase core, messaging and Crashlytics, under their obfuscated names.
        flutterEngine.addPlugin(new c5.c_2());
        flutterEngine.addPlugin(new f5.g_2());
        flutterEngine.addPlugin(new d5.d_2());
    }
}
