/*
 * Supplies popup windows for the url launcher's WebViewActivity. Each requested window gets a
 * fresh WebView whose WebViewUrlClient sends its navigations to the activity's main web view.
 */
package webview;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import io.flutter.plugins.urllauncher.WebViewActivity;

public final class PopupChromeClient extends WebChromeClient {
    public final WebViewActivity activity;

    public PopupChromeClient(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * When a new POPUP window is created.
     */
    @Override
    public final boolean onCreateWindow(final WebView view,
                                        final boolean isDialog,
                                        final boolean isUserGesture,
                                        final Message resultMsg) {

        WebViewUrlClient webViewClient = new WebViewUrlClient(this);

        // create POPUP window WebView window
        WebView newWebView = new WebView(activity.p.getContext());
        newWebView.setWebViewClient(webViewClient);

        // The platform passes a WebViewTransport in resultMsg.obj; setting the new view on it and
        // sending the message hands the view back to the requesting page.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(newWebView);
        resultMsg.sendToTarget();

        // Returning true tells the WebView that a window was created.
        return true;
    }
}
