/*
 * Covers several DispatchTask kinds, each built from three arguments and an integer and run
 * directly: 1 finishes a fragment view transition, 2 fires a shared-element end callback, 3 fills
 * a Rect from a laid-out view, and 13 loads the emoji font on an executor. It also checks that the
 * WebView plug-in's client forwards callbacks to Dart over pigeon channels, and that a client
 * missing from the instance manager only logs an error.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SharedElementCallback;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.C0_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.f_2;
import androidx.fragment.app.y0_2;

import app.bridge2.L0_2;
import app.bridge2.i1_2;

import com.unithostline.proxyline.MainActivity;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.common.StandardMethodCodec;

import j0.m_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    /**
     * Appending a callback name to this prefix gives the pigeon channel that callback uses.
     */
    private static final String PIGEON = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.";
    private final Context context = RuntimeEnvironment.getApplication();

    /** Creates the WebView plug-in's platform view from the Dart side of the activity's engine: its settings
     *  under Dart's identifier 1, its JavaScript channel "Print". */
    public static WebView createWebView(MainActivity activity) {
        // The creation params are encoded with the standard message codec and copied out of the
        // buffer, because the create call carries them as a byte array.
        ByteBuffer encoded = StandardMessageCodec.INSTANCE.encodeMessage(Map.of("webSettings", 1, "javaScriptChannel", "Print"));
        byte[] params = new byte[encoded.remaining()];
        encoded.get(params);
        // The create call is fed straight into the engine's router, as Dart would send it, with no
        // reply callback. The new platform view is then taken as the first child of the Flutter
        // view.
        activity.getFlutterEngine().dartExecutor.dartRouter.sendBinary("flutter/platform_views", StandardMethodCodec.INSTANCE.encodeMethodCall(
                new MethodCall("create", Map.of("id", 1, "viewType", "plugins.flutter.io/webview", "direction", 0, "params", params))), null);
        return (WebView) ((ViewGroup) activity.findViewById(FlutterActivity.FLUTTER_VIEW_ID)).getChildAt(0);
    }

    @Test
    public void webViewClientCallbacksReachDart() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView view = createWebView(activity);
        i1_2.a_2 client = (i1_2.a_2) shadowOf(view).getWebViewClient();
        // The registrar taken from the client's fields supplies the codec that decodes what
        // reaches Dart.
        L0_2 registrar = (L0_2) client.a.a;
        List<Object> got = new ArrayList<>();
        for (String method : new String[]{"onReceivedClientCertRequest", "requestLoading"}) {
            // Each handler takes Dart's place on its channel: it records the method name and then
            // the decoded arguments, and replies null so the call completes.
            activity.getFlutterEngine().dartExecutor.dartRouter.setMessageHandler(PIGEON + method, (message, reply) -> {
                got.add(method);
                got.addAll((List) registrar.a().decodeMessage(message));
                reply.reply(null);
            }, null);
        }
        ClientCertRequest cert = new ClientCertRequest() {
            public String[] getKeyTypes() { return null; }
            public Principal[] getPrincipals() { return null; }
            public String getHost() { return "example.com"; }
            public int getPort() { return 443; }
            public void proceed(PrivateKey key, X509Certificate[] chain) { }
            public void ignore() { }
            public void cancel() { }
        };
        // The request is only forwarded, so a proxy that answers null to every method is enough.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class[]{WebResourceRequest.class}, (proxy, method, args) -> null);
        client.onReceivedClientCertRequest(view, cert);
        client.shouldOverrideUrlLoading(view, request);
        // Messages to Dart are delivered on the main looper, so it is idled before the recorded
        // calls are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Each callback sends the client, the view and its own argument, and these decode back to
        // the very objects passed.
        assertEquals(List.of("onReceivedClientCertRequest", client, view, cert, "requestLoading", client, view, request), got);

        // A client the instance manager doesn't hold sends nothing and reports the missing instance.
        got.clear();
        i1_2.a_2 unknown = new i1_2(registrar).b();
        unknown.onReceivedClientCertRequest(view, cert);
        unknown.shouldOverrideUrlLoading(view, request);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(got.isEmpty());
        // One missing-instance error is logged per callback, so two in all.
        assertEquals(2, ShadowLog.getLogs().stream().filter(log -> log.msg.startsWith("missing-instance-error")).count());
    }

    @Test
    public void fragmentTransitionSteps() {
        FrameLayout container = new FrameLayout(context);
        View child = new View(context);
        container.addView(child);
        // startViewTransition keeps the removed child as a disappearing view, so its parent is
        // still set until the transition ends.
        container.startViewTransition(child);
        container.removeView(child);
        C0_2.d_2 operation = new C0_2.d_2(new Fragment());
        boolean[] detachedWhenComplete = {false};
        // Records whether the child was already detached when the operation completed, which
        // checks that the transition ends before completion.
        operation.addCompletionListener(() -> detachedWhenComplete[0] = child.getParent() == null);
        new DispatchTask(container, child, new f_2.a_2(new f_2.b_2(operation)), 1).run();
        assertTrue(operation.isComplete() && detachedWhenComplete[0]);

        Fragment in = new Fragment();
        List<String> ended = new ArrayList<>();
        in.setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onSharedElementEnd(List<String> names, List<View> elements, List<View> snapshots) {
                ended.addAll(names);
            }
        });
        // With a map naming "hero", kind 2 hands that name to the entering fragment's enter
        // callback.
        new DispatchTask(new C0_2.d_2(in), new C0_2.d_2(new Fragment()), new f_2.e_2(Map.of("hero", child), false), 2).run();
        assertEquals(List.of("hero"), ended);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View shown = new View(activity);
        activity.setContentView(shown);
        // Idling lets layout run, so the view has a nonzero size before kind 3 reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Rect bounds = new Rect();
        // Kind 3 fills bounds from the view; only width and height are compared, not position.
        new DispatchTask(new y0_2(), shown, bounds, 3).run();
        assertTrue(shown.getWidth() > 0);
        assertEquals(shown.getWidth(), bounds.width());
        assertEquals(shown.getHeight(), bounds.height());
    }

    /** Records what the emoji font loading reports, and waits for its executor to stop. */
    private static List<Object> loadEmojiFont(Context context) throws InterruptedException {
        List<Object> outcome = new ArrayList<>();
        // awaitTermination returns true only after the executor has been shut down and drained, so
        // the assertion below also requires the load to shut down this executor within five
        // seconds.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // The callback's a receives a failure's message and b receives the font buffer, so outcome
        // ends up holding one or the other.
        new DispatchTask(new B4.i_2(context, 0), new m_2() {
            public void a(Throwable throwable) { outcome.add(throwable.getMessage()); }
            public void b(ByteBuffer font) { outcome.add(font); }
        }, executor, 13).run();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        return outcome;
    }

    /** A font provider that finds font file 7. */
    public static class FontProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "file_id", "result_code"});
            cursor.addRow(new Object[]{1, 7, 0});
            return cursor;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void emojiFontLoadsFromSystemProvider() throws Exception {
        ResolveInfo resolve = new ResolveInfo();
        resolve.providerInfo = new ProviderInfo();
        resolve.providerInfo.authority = "fonts.test";
        resolve.providerInfo.applicationInfo = new ApplicationInfo();
        // The resolved provider belongs to an application flagged as a system app.
        resolve.providerInfo.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), resolve);
        Robolectric.setupContentProvider(FontProvider.class, "fonts.test");
        shadowOf(context.getContentResolver()).registerInputStream(Uri.parse("content://fonts.test/file/7"),
                new ByteArrayInputStream(new byte[]{1, 2, 3}));
        // The three registered bytes come back as one buffer; ByteBuffer equality compares
        // content.
        assertEquals(List.of(ByteBuffer.wrap(new byte[]{1, 2, 3})), loadEmojiFont(context));
    }

    @Test
    public void emojiFontWithoutProviderFails() throws Exception {
        // With no resolve entry for the action, only this failure message is reported and no
        // buffer is delivered.
        assertEquals(List.of("EmojiCompat font provider not available on this device."), loadEmojiFont(context));
    }
}
