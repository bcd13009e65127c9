// Stand-in for the Firebase Crashlytics Flutter plug-in under its obfuscated name: on its method channel
// the collection flag is set and answered by DispatchTask 9, custom keys go to DispatchTask 10; DispatchTask 9
// also gives Firebase core its constants for an app.
package d5;

import com.google.firebase.FirebaseApp;

import Z2.CrashlyticsComponent;

import android.content.Context;
import android.content.SharedPreferences;

import app.bridge.DispatchTask;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.tasks.TaskCompletionSource;

import d3.y_2;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;

import java.util.Collections;

public class d_2 implements FlutterPlugin, FlutterFirebasePlugin {
    private static final String CHANNEL = "plugins.flutter.io/firebase_crashlytics";

    /** Whether collection is on for the app: the stored flag, else the app's data collection default. */
    public static Boolean a(d_2 plugin, FirebaseApp app) {
        SharedPreferences prefs = app.context.getSharedPreferences(y_2.PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs.contains(y_2.FLAG_KEY)) {
            return prefs.getBoolean(y_2.FLAG_KEY, true);
        }
        return app.isDataCollectionDefaultEnabled();
    }

    @Override
    public Task getPluginConstantsForFirebaseApp(FirebaseApp firebaseApp) {
        TaskCompletionSource callback = new TaskCompletionSource();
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
                    task = getPluginConstantsForFirebaseApp(FirebaseApp.getInstance());
                    break;
                case "Crashlytics#setCustomKey":
                    TaskCompletionSource callback = new TaskCompletionSource();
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
