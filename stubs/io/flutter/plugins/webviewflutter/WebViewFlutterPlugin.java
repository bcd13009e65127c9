// Stand-in for the webview_flutter_android plug-in: its host calls that ChannelHandler serves
// (WebSettings' JavaScript flag, the cookies of a URL) and its platform view, a WebView with the
// plug-in's WebViewClient and a JavaScript channel. The view's creation params name the identifier
// Dart gives the WebView's settings ("webSettings") and the JavaScript channel ("javaScriptChannel").
package io.flutter.plugins.webviewflutter;

import android.content.Context;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import app.bridge2.ChannelHandler;
import app.bridge2.CookieQuery;
import app.bridge2.JavaScriptEnabledFlag;
import app.bridge2.i1_2;

import bridge.ChannelBinding;
import bridge.ChannelWrapper;
import bridge.InstanceManagerHost;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

public class WebViewFlutterPlugin implements FlutterPlugin {
    private static final String PIGEON = "dev.flutter.pigeon.webview_flutter_android.";

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        InstanceManagerHost registrar = new InstanceManagerHost(binding.getBinaryMessenger());
        new BasicMessageChannel(registrar.messenger, PIGEON + "WebSettings.setJavaScriptEnabled", registrar.codec())
                .setMessageHandler(new ChannelHandler(new JavaScriptEnabledFlag(), 8));
        new BasicMessageChannel(registrar.messenger, PIGEON + "CookieManager.getCookies", registrar.codec())
                .setMessageHandler(new ChannelHandler(new CookieQuery(CookieManager.getInstance()), 9));
        binding.platformViews.registerViewFactory("plugins.flutter.io/webview", new PlatformViewFactory(StandardMessageCodec.INSTANCE) {
            @Override
            public PlatformView create(Context context, int viewId, Object args) {
                // Flutter's plug-in receives the identifier of a WebView that Dart has already
                // created through its instance manager, and only looks that WebView up here. This
                // stub instead builds the WebView itself from a map of identifiers, then sets its
                // client and JavaScript channel.
                Map<?, ?> params = (Map<?, ?>) args;
                WebView webView = new WebView(context);
                registrar.instanceManager.addDartCreatedInstance(webView.getSettings(), ((Number) params.get("webSettings")).longValue());
                i1_2.a_2 client = new i1_2(registrar).b();
                registrar.instanceManager.addHostCreatedInstance(client);
                webView.setWebViewClient(client);
                String name = (String) params.get("javaScriptChannel");
                ChannelWrapper channel = new ChannelWrapper(name, new ChannelBinding(registrar));
                registrar.instanceManager.addHostCreatedInstance(channel);
                webView.addJavascriptInterface(channel, name);
                return new PlatformView() {
                    @Override
                    public View getView() {
                        return webView;
                    }

                    @Override
                    public void dispose() {
                        webView.destroy();
                    }
                };
            }
        });
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
