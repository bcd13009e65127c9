/*
 * Follows a URL from Dart into an in-app WebViewActivity and checks that a popup opened by the
 * page navigates the activity's main WebView instead of loading itself. The test sends
 * openUrlInApp through the engine's router and starts the activity from the intent this produces.
 * It then asks the main WebView's chrome client to create a window, receives the popup through a
 * Message on the main looper, and hands the popup's client a navigation request.
 */
package webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.unithostline.proxyline.MainActivity;

import io.flutter.console.DartConsole;
import io.flutter.plugins.urllauncher.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PopupChromeClientTest {
    @Test
    public void popupNavigationLoadsInMainWebView() {
        // The URL launcher's openUrlInApp from Dart, its WebViewOptions (type 128) with JavaScript on.
        MainActivity app = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The URL comes first in the encoded list, followed by a false flag and the options map.
        // No reply callback is given.
        app.getFlutterEngine().dartExecutor.dartRouter.sendBinary("dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.openUrlInApp",
                DartConsole.PIGEON.encodeMessage(Arrays.asList("https://example.com/", false, Map.of("$128", Arrays.asList(true, false, Map.of())))), null);
        Intent started = shadowOf(app).getNextStartedActivity();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        WebView main = activity.p;
        assertEquals("https://example.com/", shadowOf(main).getLastLoadedUrl());
        assertTrue(main.getSettings().getJavaScriptEnabled());
        List<WebView> delivered = new ArrayList<>();
        // The handler captures whatever WebView the chrome client puts into the transport; that
        // WebView is the popup.
        Message created = Message.obtain(new Handler(Looper.getMainLooper(),
                msg -> delivered.add(((WebView.WebViewTransport) msg.obj).getWebView())));
        created.obj = main.new WebViewTransport();
        // onCreateWindow must return true and send the message. Idling the main looper then
        // delivers it to the handler.
        assertTrue(shadowOf(main).getWebChromeClient().onCreateWindow(main, false, true, created));
        shadowOf(Looper.getMainLooper()).idle();
        WebView popup = delivered.get(0);

        // Every call on this proxy, whatever the method, returns the popup URI.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse("https://example.com/popup"));
        // The popup's client claims the load and sends the URL to the main WebView, so the popup
        // itself loads nothing.
        assertTrue(shadowOf(popup).getWebViewClient().shouldOverrideUrlLoading(popup, request));
        assertEquals("https://example.com/popup", shadowOf(main).getLastLoadedUrl());
        assertNull(shadowOf(popup).getLastLoadedUrl());
    }
}
