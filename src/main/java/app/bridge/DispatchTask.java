/*
 * Runs one of many unrelated deferred jobs on whatever thread or executor calls run(). The kind
 * code picks the job, and first, second and third hold its arguments, with types that depend on
 * kind. The jobs cover network interface updates, view and fragment transition callbacks, and
 * Firebase core, Crashlytics and Messaging requests that finish a TaskCompletionSource. Others
 * handle resource and history callbacks, EmojiCompat font loading, and forwarding WebViewClient
 * events to Dart over a Flutter message channel. A caller must pass arguments in the order and
 * types its kind expects, or run fails with a ClassCastException. Several branches block on
 * Tasks.await, so those kinds belong off the main thread.
 */
package app.bridge;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;

import com.fensanix.sdk.model.repository.send.ResponseDispatcher;

import kotlin.collections.CollectionsKt;

import E3.j;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.FirebaseApp;

import io.flutter.plugin.common.MessageCodec;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.LinkProperties;
import android.net.Network;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.datastore.preferences.protobuf.s0_2;
import androidx.fragment.app.C0_2;
import androidx.fragment.app.f_2;
import androidx.fragment.app.r0_2;
import com.google.android.gms.tasks.Tasks;
import androidx.fragment.app.y0_2;

import c5.h_2;
import c5.i_2;

import com.google.firebase.messaging.FirebaseMessaging;
import com.fensanix.sdk.network.resource.MediaResource;
import com.fensanix.sdk.network.resource.UploadResource;
import com.fensanix.sdk.network.response.ApiResponse;
import com.fensanix.sdk.network.retrofit.LiveDataCallAdapter;
import com.fensanix.sdk.network.retrofit.LiveDataCallAdapter$adapt$1;
import com.fensanix.sdk.support.async.Schedulers;
import com.fensanix.sdk.support.usecase.HistoryUseCase;

import com.google.android.gms.tasks.TaskCompletionSource;

import d3.z_2;

import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;

import j0.m_2;
import j0.q_2;
import j0.x_2;

import app.bridge2.F0_2;
import app.bridge2.H0_2;
import app.bridge2.L0_2;
import app.bridge2.i1_2;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

import retrofit2.Call;

/**
 * All four fields are final and set once in the constructor, so a task carries fixed inputs for
 * its single job.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(): 0 through 14 pick a specific job, and any other value falls to
     * the default WebViewClient requestLoading forward.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * kind is the last parameter even though it is stored first; NetworkMonitor calls new
     * DispatchTask(listener, network, linkProperties, 0).
     */
    public DispatchTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DefaultNetworkListener.Companion companion = DefaultNetworkListener.Companion;
                ((DefaultNetworkListener) this.first).updateInterface((Network) this.second, (LinkProperties) this.third);
                return;
            case 1:
                ViewGroup container = (ViewGroup) this.first;
                Intrinsics.checkNotNullParameter(container, "$container");
                f_2.a_2 effect = (f_2.a_2) this.third;
                Intrinsics.checkNotNullParameter(effect, "this$0");
                // The container's view transition for the view in second is ended before the
                // effect is handed on, so the view is released from the transition when
                // effect.c.a.c runs.
                container.endViewTransition((View) this.second);
                effect.c.a.c(effect);
                return;
            case 2:
                f_2.e_2 sharedEffect = (f_2.e_2) this.third;
                Intrinsics.checkNotNullParameter(sharedEffect, "this$0");
                C0_2.d_2 fromFragment = (C0_2.d_2) this.first;
                C0_2.d_2 toFragment = (C0_2.d_2) this.second;
                // Kind 2: both fragment records contribute their c field, paired with the shared
                // effect's o and n values; only third is null-checked, not first or second.
                r0_2.a(fromFragment.c, toFragment.c, sharedEffect.o, sharedEffect.n);
                return;
            case 3:
                // Kind 3: first is only null-checked; the work is the static y0_2.j call on the
                // View and Rect.
                Intrinsics.checkNotNullParameter((y0_2) this.first, "$impl");
                y0_2.j((View) this.second, (Rect) this.third);
                return;
            case 4:
                FirebaseApp firebaseApp = (FirebaseApp) this.second;
                TaskCompletionSource callback = (TaskCompletionSource) this.third;
                HashMap pigeonResult = c5.c_2.p;
                Objects.requireNonNull((c5.c_2) this.first);
                // Any exception in this block, including one from awaiting plugin constants,
                // completes callback exceptionally instead of escaping run.
                try {
                    h_2 pigeonFirebaseOptionsBuilder = new h_2();
                    // checkNotDeleted throws IllegalStateException for a deleted app, so each read
                    // of name and options is guarded separately.
                    firebaseApp.checkNotDeleted();
                    pigeonFirebaseOptionsBuilder.a = firebaseApp.name;
                    firebaseApp.checkNotDeleted();
                    pigeonFirebaseOptionsBuilder.b = c5.c_2.c(firebaseApp.options);
                    pigeonFirebaseOptionsBuilder.c = firebaseApp.isDataCollectionDefaultEnabled();
                    // Tasks.await blocks this thread until the plugin constants for this app are
                    // available and throws if called on the main thread, so kind 4 must run on a
                    // background thread.
                    Map pluginConstants = (Map) Tasks.await(FlutterFirebasePluginRegistry.getPluginConstantsForFirebaseApp(firebaseApp));
                    i_2 appResult = new i_2();
                    String appName = pigeonFirebaseOptionsBuilder.a;
                    // name, options and pluginConstants are required in the reply; a null one
                    // throws here and the catch below reports it through callback.
                    if (appName == null) {
                        throw new IllegalStateException("Nonnull field \"name\" is null.");
                    }
                    appResult.a = appName;
                    c5.g_2 options = pigeonFirebaseOptionsBuilder.b;
                    if (options == null) {
                        throw new IllegalStateException("Nonnull field \"options\" is null.");
                    }
                    appResult.b = options;
                    appResult.c = pigeonFirebaseOptionsBuilder.c;
                    if (pluginConstants != null) {
                        appResult.d = pluginConstants;
                        callback.setResult(appResult);
                        return;
                    }
                    throw new IllegalStateException("Nonnull field \"pluginConstants\" is null.");
                } catch (Exception e) {
                    callback.setException(e);
                    return;
                }
            case 5:
                com.google.firebase.messaging.h_2 service = (com.google.firebase.messaging.h_2) this.first;
                Intent intent = (Intent) this.second;
                TaskCompletionSource callback2 = (TaskCompletionSource) this.third;
                Objects.requireNonNull(service);
                // The finally block completes callback2 with null whether handleIntent returns or
                // throws, so waiters are released; a thrown exception still propagates out of run
                // on this thread.
                try {
                    service.handleIntent(intent);
                    return;
                } finally {
                    callback2.setResult(null);
                }
            case 6:
                MediaResource.c((MediaResource) this.first, (ApiResponse) this.second, (Schedulers) this.third);
                return;
            case 7:
                UploadResource.b((UploadResource) this.first, (ApiResponse) this.second, (Schedulers) this.third);
                return;
            case 8:
                LiveDataCallAdapter$adapt$1.a((LiveDataCallAdapter$adapt$1) this.first, (LiveDataCallAdapter) this.second, (Call) this.third);
                return;
            case 9:
                d5.d_2 crashlyticsPlugin = (d5.d_2) this.first;
                TaskCompletionSource callback3 = (TaskCompletionSource) this.second;
                FirebaseApp firebaseApp2 = (FirebaseApp) this.third;
                Objects.requireNonNull(crashlyticsPlugin);
                try {
                    // Starts empty: any app not named [DEFAULT] gets an empty map as the result.
                    AbstractMap result = new HashMap(0);
                    firebaseApp2.checkNotDeleted();
                    if (firebaseApp2.name.equals("[DEFAULT]")) {
                        // The flag is read from FirebaseApp.getInstance(), the default app, which
                        // is the same app whose name matched above.
                        result.put("isCrashlyticsCollectionEnabled", d5.d_2.a(crashlyticsPlugin, FirebaseApp.getInstance()));
                    }
                    callback3.setResult(result);
                    return;
                } catch (Exception e2) {
                    callback3.setException(e2);
                    return;
                }
            case 10:
                Map pigeonParameters = (Map) this.first;
                j crashManager = (j) this.second;
                TaskCompletionSource callback4 = (TaskCompletionSource) this.third;
                try {
                    E3.e_2 customKeysBuilder = new E3.e_2();
                    // Each value becomes a string: Long 5 gives "5", Integer 7 gives "7", Double
                    // 1.5 gives "1.5", and null is stored as null; values of other types, such as
                    // Boolean, are skipped without error.
                    for (Map.Entry entry : (Set<Map.Entry>) pigeonParameters.entrySet()) {
                        String key = (String) entry.getKey();
                        Object value = entry.getValue();
                        if (value instanceof String) {
                            customKeysBuilder.a.put(key, (String) value);
                        } else if (value instanceof Long) {
                            customKeysBuilder.a.put(key, Long.toString(((Long) value).longValue()));
                        } else if (value instanceof Integer) {
                            customKeysBuilder.a.put(key, Long.toString((long) ((Integer) value).intValue()));
                        } else if (value instanceof Double) {
                            customKeysBuilder.a.put(key, Double.toString(((Double) value).doubleValue()));
                        } else if (value == null) {
                            customKeysBuilder.a.put(key, null);
                        }
                    }
                    E3.f_2 customKeys = new E3.f_2(customKeysBuilder);
                    E3.g_2 setKeysTask = new E3.g_2(1, crashManager, customKeys);
                    // The key update runs on crashManager.b through Tasks.call and is awaited, so
                    // callback4 completes only after that task finishes or fails.
                    Tasks.await(Tasks.call(crashManager.b, setKeysTask));
                    callback4.setResult(null);
                    return;
                } catch (Exception e3) {
                    callback4.setException(e3);
                    return;
                }
            case 11:
                Map arguments = (Map) this.second;
                TaskCompletionSource callback5 = (TaskCompletionSource) this.third;
                f5.g_2 messagingPlugin = (f5.g_2) this.first;
                Objects.requireNonNull(messagingPlugin);
                try {
                    FirebaseMessaging messaging = FirebaseMessaging.c();
                    // A missing enabled entry throws NullPointerException and a non-Boolean one
                    // throws ClassCastException; both end in callback5.setException.
                    Object enabled = arguments.get("enabled");
                    Objects.requireNonNull(enabled);
                    messaging.i((Boolean) enabled);
                    AbstractMap result2 = new HashMap(0);
                    // The reply reports the auto-init state read back from messaging.e after the
                    // change, not the requested value.
                    result2.put("isAutoInitEnabled", Boolean.valueOf(messaging.e.b()));
                    callback5.setResult(result2);
                    return;
                } catch (Exception e4) {
                    callback5.setException(e4);
                    return;
                }
            case 12:
                HistoryUseCase.d((HistoryUseCase) this.first, (String) this.second, (String) this.third);
                return;
            case 13:
                B4.i_2 loader = (B4.i_2) this.first;
                m_2 loadCallback = (m_2) this.second;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.third;
                Objects.requireNonNull(loader);
                try {
                    // s0_2.j takes loader.o as a Context; a null config is turned into a
                    // RuntimeException so that the catch path handles it.
                    j0.i_2 config = s0_2.j((Context) loader.o);
                    if (config != null) {
                        x_2 emojiCompat = config.a;
                        // emojiCompat.s is assigned while holding emojiCompat.q, so code that
                        // locks the same object sees the executor.
                        synchronized (emojiCompat.q) {
                            emojiCompat.s = executor;
                        }
                        config.a.r(new q_2(loadCallback, executor));
                        return;
                    }
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable t) {
                    loadCallback.a(t);
                    executor.shutdown();
                    return;
                }
            case 14:
                // rd is wrapped by the F0_2 reply handler with tag 4; the default branch uses tag
                // 5 for its own reply.
                ResponseDispatcher rd = new ResponseDispatcher(26);
                i1_2.a_2 native_WebViewClient = (i1_2.a_2) this.first;
                H0_2 proxyApi = native_WebViewClient.a;
                Objects.requireNonNull(proxyApi);
                WebView viewArg = (WebView) this.second;
                Intrinsics.checkNotNullParameter(viewArg, "viewArg");
                ClientCertRequest certRequestArg = (ClientCertRequest) this.third;
                Intrinsics.checkNotNullParameter(certRequestArg, "requestArg");
                j5.i_2 registrar = proxyApi.a;
                L0_2 typedRegistrar = (L0_2) registrar;
                // The event is forwarded only when the client object is registered in the
                // registrar's instance manager b; otherwise z_2.r is called with a
                // missing-instance code and nothing is sent.
                boolean containsInstance = ((L0_2) registrar).b.d(native_WebViewClient);
                if (!containsInstance) {
                    z_2.r("missing-instance-error", "Callback to `WebViewClient.onReceivedClientCertRequest` failed because native instance was not in the instance manager.", "");
                } else {
                    BinaryMessenger messenger = ((L0_2) registrar).a;
                    MessageCodec codec = ((L0_2) registrar).a();
                    // The channel name must match the Dart side exactly; the payload is a
                    // three-item list of client, WebView and certificate request, encoded with the
                    // registrar's codec.
                    new BasicMessageChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest", codec)
                            .send(CollectionsKt.listOf(native_WebViewClient, viewArg, certRequestArg), new F0_2(rd, 4));
                }
                return;
            default:
                // Handles kind 15 and any other unlisted value: it forwards
                // WebViewClient.requestLoading with the same instance check and payload shape as
                // kind 14, with a WebResourceRequest as the third item.
                ResponseDispatcher rd2 = new ResponseDispatcher(26);
                i1_2.a_2 native_WebViewClient2 = (i1_2.a_2) this.first;
                H0_2 proxyApi2 = native_WebViewClient2.a;
                Objects.requireNonNull(proxyApi2);
                WebView webViewArg = (WebView) this.second;
                Intrinsics.checkNotNullParameter(webViewArg, "webViewArg");
                WebResourceRequest requestArg = (WebResourceRequest) this.third;
                Intrinsics.checkNotNullParameter(requestArg, "requestArg");
                j5.i_2 registrar2 = proxyApi2.a;
                L0_2 typedRegistrar2 = (L0_2) registrar2;
                boolean containsInstance2 = ((L0_2) registrar2).b.d(native_WebViewClient2);
                if (!containsInstance2) {
                    z_2.r("missing-instance-error", "Callback to `WebViewClient.requestLoading` failed because native instance was not in the instance manager.", "");
                } else {
                    BinaryMessenger messenger2 = ((L0_2) registrar2).a;
                    MessageCodec codec2 = ((L0_2) registrar2).a();
                    new BasicMessageChannel(messenger2, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading", codec2)
                            .send(CollectionsKt.listOf(native_WebViewClient2, webViewArg, requestArg), new F0_2(rd2, 5));
                }
                return;
        }
    }
}
