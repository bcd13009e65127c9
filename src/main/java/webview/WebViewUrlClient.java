/*
 * Redirects each navigation in a popup WebView to the main web view of the activity that its
 * PopupChromeClient serves.
 */
package webview;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebViewUrlClient extends WebViewClient {
    public final PopupChromeClient host;

    public WebViewUrlClient(PopupChromeClient host) {
        super();
        this.host = host;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view,
                                                  final WebResourceRequest request) {
        // Reaches the main view through the chrome client, so the popup client needs no direct
        // reference to the activity.
        WebView mainWebView = host.activity.p;
        final String uri = request.getUrl().toString();
        mainWebView.loadUrl(uri);

        // the URL is loaded in the main web view instead of this one
        return true;
    }
}
