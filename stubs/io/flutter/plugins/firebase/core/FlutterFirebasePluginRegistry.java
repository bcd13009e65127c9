// Stand-in for the Firebase core plug-in's registry of the other Firebase Flutter plug-ins.
package io.flutter.plugins.firebase.core;

import com.google.firebase.FirebaseApp;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FlutterFirebasePluginRegistry {
    private static final Map<String, FlutterFirebasePlugin> registeredPlugins = new WeakHashMap<>();
    private static final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "FlutterFirebasePluginRegistry");
        thread.setDaemon(true);
        return thread;
    });

    public static void registerPlugin(String channelName, FlutterFirebasePlugin plugin) {
        synchronized (registeredPlugins) {
            registeredPlugins.put(channelName, plugin);
        }
    }

    /** Each registered plug-in's constants for the app, by channel name. */
    public static Task getPluginConstantsForFirebaseApp(FirebaseApp firebaseApp) {
        Map<String, FlutterFirebasePlugin> plugins;
        synchronized (registeredPlugins) {
            plugins = new HashMap<>(registeredPlugins);
        }
        return Tasks.call(executor, () -> {
            Map<String, Object> constants = new HashMap<>();
            for (Map.Entry<String, FlutterFirebasePlugin> entry : plugins.entrySet()) {
                constants.put(entry.getKey(), Tasks.await(entry.getValue().getPluginConstantsForFirebaseApp(firebaseApp)));
            }
            return constants;
        });
    }
}
