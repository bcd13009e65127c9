// Stand-in for the webview plug-in's WebViewClient ProxyApi under its obfuscated name.
package app.bridge2;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.bridge.DispatchTask;

public class i1_2 extends H0_2 {
    public i1_2(j5.i_2 registrar) {
        super(registrar);
    }

    /** A new native WebViewClient whose callbacks go to Dart through this API. */
    public a_2 b() {
        return new a_2(this);
    }

    /** The native WebViewClient: each callback is sent to Dart on the main thread. */
    public static class a_2 extends WebViewClient {
        public final H0_2 a;
        /** What shouldOverrideUrlLoading answers. */
        public boolean b;

        public a_2(H0_2 api) {
            this.a = api;
        }

        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            new Handler(Looper.getMainLooper()).post(new DispatchTask(this, view, request, 14));
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            new Handler(Looper.getMainLooper()).post(new DispatchTask(this, view, request, 15));
            return b;
        }
    }
}
