// Stand-in for the url_launcher plug-in's in-app browser activity: one WebView that loads the given URL.
package io.flutter.plugins.urllauncher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import webview.PopupChromeClient;

public class WebViewActivity extends Activity {
    public static final String URL_EXTRA = "url";
    public static final String ENABLE_JS_EXTRA = "enableJavaScript";
    public static final String ENABLE_DOM_EXTRA = "enableDomStorage";

    /** The main web view; popup windows load their navigations here. */
    public WebView p;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        p = new WebView(this);
        setContentView(p);
        Intent intent = getIntent();
        WebSettings settings = p.getSettings();
        settings.setJavaScriptEnabled(intent.getBooleanExtra(ENABLE_JS_EXTRA, false));
        settings.setDomStorageEnabled(intent.getBooleanExtra(ENABLE_DOM_EXTRA, false));
        settings.setSupportMultipleWindows(true);
        p.setWebViewClient(new WebViewClient());
        p.setWebChromeClient(new PopupChromeClient(this));
        String url = intent.getStringExtra(URL_EXTRA);
        if (url != null) {
            // Flutter's activity loads the URL with the caller's headers and listens for a close
            // broadcast. This stub does neither.
            p.loadUrl(url);
        }
    }

    @Override
    public void onDestroy() {
        p.destroy();
        super.onDestroy();
    }
}
