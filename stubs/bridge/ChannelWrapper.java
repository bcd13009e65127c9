// Stand-in for the webview plug-in's JavaScriptChannel: JavaScript's postMessage goes to Dart on the main thread.
package bridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import usecase.DispatchRunnable;

public class ChannelWrapper {
    public final String channelName;
    public final ChannelBinding binding;

    public ChannelWrapper(String channelName, ChannelBinding binding) {
        this.channelName = channelName;
        this.binding = binding;
    }

    @JavascriptInterface
    public void postMessage(String message) {
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(1, this, message));
    }
}
