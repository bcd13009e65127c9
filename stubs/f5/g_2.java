// Stand-in for the Firebase Messaging Flutter plug-in under its obfuscated name: Messaging#setAutoInitEnabled
// on its method channel goes to DispatchTask 11.
package f5;

import app.bridge.DispatchTask;

import com.google.android.gms.tasks.TaskCompletionSource;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

public class g_2 implements FlutterPlugin {
    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        new MethodChannel(binding.getBinaryMessenger(), "plugins.flutter.io/firebase_messaging").setMethodCallHandler((call, result) -> {
            // Only this method is handled here; the real plug-in also answers Messaging#getToken
            // and other methods.
            if (!call.method.equals("Messaging#setAutoInitEnabled")) {
                result.notImplemented();
                return;
            }
            TaskCompletionSource callback = new TaskCompletionSource();
            new DispatchTask(this, call.arguments, callback, 11).run();
            c5.c_2.reply(callback.getTask(), result, "firebase_messaging");
        });
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
