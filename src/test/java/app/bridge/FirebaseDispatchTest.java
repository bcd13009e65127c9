/*
 * Drives the Firebase plug-ins through a MainActivity's Flutter engine by sending encoded messages
 * into its Dart router, as Dart would, and decoding the replies. It covers pigeon initializeApp,
 * the Crashlytics and Messaging method channels, and DispatchTask kind 5 with a messaging service.
 * Before each test the FirebaseApp registry is emptied and a fresh activity is built, so every
 * initializeApp starts with no apps registered.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.firebase.FirebaseApp;

import Z2.CrashlyticsComponent;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.h_2;
import com.unithostline.proxyline.MainActivity;

import com.google.android.gms.tasks.TaskCompletionSource;

import io.flutter.console.DartConsole;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

import messaging.MessageRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FirebaseDispatchTest {
    private static final String CRASHLYTICS = "plugins.flutter.io/firebase_crashlytics";
    /**
     * Six option values in pigeon order, the last two null; initializeApp is expected to return
     * them unchanged.
     */
    private static final List<Object> OPTIONS = Arrays.asList("key1", "1:2:android:3", "99", "proj", null, null);
    private FlutterEngine engine;

    @Before
    public void forgetApps() throws Exception {
        // The stand-in keeps its apps in a static map, which outlives each test's application.
        Field apps = FirebaseApp.class.getDeclaredField("apps");
        // The field is private, so reflection opens it; clearing it lets "[DEFAULT]" be
        // initialized again without clashing with an earlier test's app.
        apps.setAccessible(true);
        ((Map) apps.get(null)).clear();
        engine = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine();
    }

    /** Dart's pigeon initializeApp on the engine, its options as type 128; the decoded reply. */
    private Object initializeApp(String name) {
        // Wrapping the options under the key "$128" makes the pigeon codec write them as custom
        // type 128, and replies come back the same way under "$129".
        ByteBuffer message = DartConsole.PIGEON.encodeMessage(Arrays.asList(name, Map.of("$128", OPTIONS)));
        // getNow(null) reads a reply only if the handler answered during sendMessage, so the
        // handler must reply synchronously or the result is null.
        return DartConsole.PIGEON.decodeMessage(engine.dartExecutor.dartRouter.sendMessage(
                new MessageRequest("dev.flutter.pigeon.FirebaseCoreHostApi.initializeApp", message)).getNow(null));
    }

    /** A method call on a plug-in's channel of the engine: the result, or the FlutterException of an error. */
    private Object call(String channel, String method, Object arguments) {
        ByteBuffer envelope = engine.dartExecutor.dartRouter.sendMessage(new MessageRequest(channel,
                StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments)))).getNow(null);
        try {
            // An error envelope makes decodeEnvelope throw FlutterException; returning it lets
            // tests assert on its code.
            return StandardMethodCodec.INSTANCE.decodeEnvelope(envelope);
        } catch (FlutterException e) {
            return e;
        }
    }

    @Test
    public void initializeResultOfApp() {
        // The Crashlytics plug-in's constants: the collection flag, for the default app only.
        assertEquals(List.of(Map.of("$129", Arrays.asList("[DEFAULT]", OPTIONS, true,
                Map.of(CRASHLYTICS, Map.of("isCrashlyticsCollectionEnabled", true))))), initializeApp("[DEFAULT]"));
        // For an app other than "[DEFAULT]" the Crashlytics constants map is empty.
        assertEquals(List.of(Map.of("$129", Arrays.asList("other", OPTIONS, true, Map.of(CRASHLYTICS, Map.of())))),
                initializeApp("other"));
    }

    @Test
    public void messagingIntentAndAutoInit() {
        List<String> tokens = new ArrayList<>();
        h_2 service = new h_2() {
            @Override
            public void onNewToken(String token) {
                tokens.add(token);
                // Throwing on a null token gives the second run below a failure path.
                if (token == null) throw new IllegalStateException("no token");
            }
        };
        Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "tok1");
        // Kind 5 is the messaging service's own: it is run directly.
        TaskCompletionSource handled = new TaskCompletionSource();
        // The "tok1" extra reaches onNewToken, and the completion source is completed.
        new DispatchTask(service, intent, handled, 5).run();
        assertTrue(handled.getTask().isComplete());
        assertEquals(List.of("tok1"), tokens);
        TaskCompletionSource callback = new TaskCompletionSource();
        Intent bad = new Intent("com.google.firebase.messaging.NEW_TOKEN");
        // With no token extra, onNewToken gets null and throws; the exception escapes run, yet the
        // callback task is still completed.
        assertThrows(IllegalStateException.class, new DispatchTask(service, bad, callback, 5)::run);
        assertTrue(callback.getTask().isComplete());

        initializeApp("[DEFAULT]");
        String messaging = "plugins.flutter.io/firebase_messaging";
        // The reply echoes the new flag value.
        assertEquals(Map.of("isAutoInitEnabled", false), call(messaging, "Messaging#setAutoInitEnabled", Map.of("enabled", false)));
        // Leaving out "enabled" produces an error envelope with code "firebase_messaging".
        assertEquals("firebase_messaging", ((FlutterException) call(messaging, "Messaging#setAutoInitEnabled", Map.of())).code);
    }

    @Test
    public void crashlyticsCollectionFlag() {
        initializeApp("[DEFAULT]");
        CrashlyticsComponent crashlytics = CrashlyticsComponent.getInstance();
        // Right after initialization the task read through core.b.d is already complete.
        assertTrue(crashlytics.core.b.d.getTask().isComplete());
        String method = "Crashlytics#setCrashlyticsCollectionEnabled";
        assertEquals(Map.of("isCrashlyticsCollectionEnabled", false), call(CRASHLYTICS, method, Map.of("enabled", false)));
        // Disabling collection leaves a new, incomplete task there; re-enabling then completes
        // that same task.
        Task disabled = crashlytics.core.b.d.getTask();
        assertFalse(disabled.isComplete());
        assertEquals(Map.of("isCrashlyticsCollectionEnabled", true), call(CRASHLYTICS, method, Map.of("enabled", true)));
        assertTrue(disabled.isComplete());
    }

    @Test
    public void crashlyticsCustomKeysAsStrings() {
        initializeApp("[DEFAULT]");
        assertNull(call(CRASHLYTICS, "Crashlytics#setCustomKey", Map.of("key", "plan", "value", "trial")));
        // The number 7 is stored as the string "7".
        call(CRASHLYTICS, "Crashlytics#setCustomKey", Map.of("key", "seats", "value", 7));
        // Values other than strings, numbers and null are skipped.
        call(CRASHLYTICS, "Crashlytics#setCustomKey", Map.of("key", "beta", "value", true));
        // Only string values remain: plan and seats, while beta, set to a boolean, is absent.
        assertEquals(Map.of("plan", "trial", "seats", "7"), CrashlyticsComponent.getInstance().core.crashManager.c);
    }
}
