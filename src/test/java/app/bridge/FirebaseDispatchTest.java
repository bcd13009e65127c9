package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import S2.g_2;

import Z2.CrashlyticsComponent;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.h_2;

import d2.l_2;

import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FirebaseDispatchTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void forgetApps() throws Exception {
        // The stand-in keeps its apps in a static map, which outlives each test's application.
        Field apps = g_2.class.getDeclaredField("apps");
        apps.setAccessible(true);
        ((Map) apps.get(null)).clear();
    }

    private g_2 app(String name) {
        return g_2.initializeApp(context, new FirebaseOptions("key1", "1:2:android:3", "proj", "99", null, null), name);
    }

    /** Runs a kind with the callback in the given position and answers the callback's task. */
    private static Task run(int kind, Object first, Object second, Object third) {
        l_2 callback = new l_2();
        new DispatchTask(first == null ? callback : first, second == null ? callback : second, third == null ? callback : third, kind).run();
        return callback.getTask();
    }

    @Test
    public void initializeResultOfApp() {
        FlutterFirebasePluginRegistry.registerPlugin("plugins.flutter.io/test", app -> Tasks.forResult(Map.of("project", app.c.projectId)));
        Task task = run(4, new c5.c_2(), app("second"), null);
        assertEquals(Arrays.asList("second", Arrays.asList("key1", "1:2:android:3", "99", "proj", null, null), true,
                Map.of("plugins.flutter.io/test", Map.of("project", "proj"))), ((c5.i_2) task.getResult()).toList());

        assertEquals("Nonnull field \"name\" is null.", run(4, new c5.c_2(), app(null), null).getException().getMessage());
    }

    @Test
    public void messagingIntentAndAutoInit() {
        List<String> tokens = new ArrayList<>();
        h_2 service = new h_2() {
            @Override
            public void onNewToken(String token) {
                tokens.add(token);
                if (token == null) throw new IllegalStateException("no token");
            }
        };
        Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "tok1");
        assertTrue(run(5, service, intent, null).isComplete());
        assertEquals(List.of("tok1"), tokens);
        l_2 callback = new l_2();
        Intent bad = new Intent("com.google.firebase.messaging.NEW_TOKEN");
        assertThrows(IllegalStateException.class, new DispatchTask(service, bad, callback, 5)::run);
        assertTrue(callback.getTask().isComplete());

        app("[DEFAULT]");
        assertEquals(Map.of("isAutoInitEnabled", false), run(11, new f5.g_2(), Map.of("enabled", false), null).getResult());
        assertTrue(run(11, new f5.g_2(), new HashMap<>(), null).getException() instanceof NullPointerException);
    }

    @Test
    public void crashlyticsCollectionFlag() {
        g_2 app = app("[DEFAULT]");
        CrashlyticsComponent crashlytics = CrashlyticsComponent.getInstance();
        assertTrue(crashlytics.core.b.d.getTask().isComplete());
        crashlytics.setCollectionEnabled(false);
        Task disabled = crashlytics.core.b.d.getTask();
        assertFalse(disabled.isComplete());
        assertEquals(Map.of("isCrashlyticsCollectionEnabled", false), run(9, new d5.d_2(), null, app).getResult());
        crashlytics.setCollectionEnabled(true);
        assertTrue(disabled.isComplete());

        assertEquals(Map.of(), run(9, new d5.d_2(), null, app("other")).getResult());
    }

    @Test
    public void crashlyticsCustomKeysAsStrings() {
        Map<String, Object> keys = new HashMap<>();
        keys.put("s", "x");
        keys.put("l", 5L);
        keys.put("i", 7);
        keys.put("d", 1.5);
        keys.put("n", null);
        keys.put("b", true);
        E3.j crashManager = new E3.j();
        assertTrue(run(10, keys, crashManager, null).isSuccessful());
        Map<String, String> expected = new HashMap<>(Map.of("s", "x", "l", "5", "i", "7", "d", "1.5"));
        expected.put("n", null);
        assertEquals(expected, crashManager.c);
    }
}
