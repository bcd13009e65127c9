// Stand-in for the Firebase core Flutter plug-in under its obfuscated name: its pigeon initializeApp
// makes the Firebase app of the call's name and options and answers DispatchTask 4's result for it.
package c5;

import android.content.Context;

import app.bridge.DispatchTask;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseOptions;

import com.google.android.gms.tasks.TaskCompletionSource;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class c_2 implements FlutterPlugin {
    /** Custom auth domains by app name. */
    public static final HashMap p = new HashMap();
    /** Pigeon's codec: PigeonFirebaseOptions come as type 128, PigeonInitializeResponse goes as type 129,
     *  each as its fields in a list. */
    private static final StandardMessageCodec CODEC = new StandardMessageCodec() {
        @Override
        protected void writeValue(ByteArrayOutputStream stream, Object value) {
            if (value instanceof i_2) {
                stream.write(129);
                value = ((i_2) value).toList();
            }
            super.writeValue(stream, value);
        }

        @Override
        protected Object readValue(ByteBuffer buffer) {
            if (buffer.hasRemaining() && (buffer.get(buffer.position()) & 0xff) == 128) {
                buffer.get();
            }
            return super.readValue(buffer);
        }
    };

    /** The options as the pigeon message carries them. */
    public static g_2 c(FirebaseOptions options) {
        g_2 result = new g_2();
        result.apiKey = options.apiKey;
        result.appId = options.applicationId;
        result.messagingSenderId = options.gcmSenderId;
        result.projectId = options.projectId;
        result.databaseURL = options.databaseUrl;
        result.storageBucket = options.storageBucket;
        return result;
    }

    /** Answers a Firebase plug-in's method call with the task's result, or its failure under the plug-in's code. */
    public static void reply(Task task, MethodChannel.Result result, String plugin) {
        if (task.isSuccessful()) {
            result.success(task.getResult());
        } else {
            result.error(plugin, task.getException().getMessage(), null);
        }
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        Context context = binding.getApplicationContext();
        new BasicMessageChannel(binding.getBinaryMessenger(), "dev.flutter.pigeon.FirebaseCoreHostApi.initializeApp", CODEC).setMessageHandler((message, reply) -> {
            List<?> args = (List<?>) message;
            // The options' fields in the order g_2 lists them.
            List<?> o = (List<?>) args.get(1);
            TaskCompletionSource callback = new TaskCompletionSource();
            try {
                com.google.firebase.FirebaseApp app = com.google.firebase.FirebaseApp.initializeApp(context, new FirebaseOptions((String) o.get(0), (String) o.get(1),
                        (String) o.get(3), (String) o.get(2), (String) o.get(4), (String) o.get(5)), (String) args.get(0));
                new DispatchTask(this, app, callback, 4).run();
            } catch (IllegalStateException e) {
                callback.setException(e);
            }
            Task task = callback.getTask();
            reply.reply(task.isSuccessful() ? Collections.singletonList(task.getResult())
                    : Arrays.asList("firebase_core", task.getException().getMessage(), null));
        });
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
