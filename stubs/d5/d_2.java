// Stand-in for the Firebase Crashlytics Flutter plug-in under its obfuscated name: on its method channel
// the collection flag is set and answered by DispatchTask 9, custom keys go to DispatchTask 10; DispatchTask 9
// also gives Firebase core its constants for an app.
package d5;

import S2.g_2;

import Z2.CrashlyticsComponent;

import android.content.Context;
import android.content.SharedPreferences;

import app.bridge.DispatchTask;

import com.google.android.gms.tasks.Task;

import d2.l_2;

import d3.y_2;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;

import java.util.Collections;

public class d_2 implements FlutterPlugin, FlutterFirebasePlugin {
    private static final String CHANNEL = "plugins.flutter.io/firebase_crashlytics";

    /** Whether collection is on for the app: the stored flag, else the app's data collection default. */
    public static Boolean a(d_2 plugin, g_2 app) {
        SharedPreferences prefs = app.context.getSharedPreferences(y_2.PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs.contains(y_2.FLAG_KEY)) {
            return prefs.getBoolean(y_2.FLAG_KEY, true);
        }
        return app.k();
    }

    @Override
    public Task getPluginConstantsForFirebaseApp(g_2 firebaseApp) {
        l_2 callback = new l_2();
        new DispatchTask(this, callback, firebaseApp, 9).run();
        return callback.getTask();
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        FlutterFirebasePluginRegistry.registerPlugin(CHANNEL, this);
        new MethodChannel(binding.getBinaryMessenger(), CHANNEL).setMethodCallHandler((call, result) -> {
            Task task;
            switch (call.method) {
                case "Crashlytics#setCrashlyticsCollectionEnabled":
                    CrashlyticsComponent.getInstance().setCollectionEnabled(call.argument("enabled"));
                    task = getPluginConstantsForFirebaseApp(g_2.e());
                    break;
                case "Crashlytics#setCustomKey":
                    l_2 callback = new l_2();
                    new DispatchTask(Collections.singletonMap(call.argument("key"), call.argument("value")),
                            CrashlyticsComponent.getInstance().core.crashManager, callback, 10).run();
                    task = callback.getTask();
                    break;
                default:
                    result.notImplemented();
                    return;
            }
            c5.c_2.reply(task, result, "firebase_crashlytics");
        });
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
