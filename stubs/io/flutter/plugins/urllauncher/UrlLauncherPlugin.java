// Stand-in for the url_launcher_android plug-in: its pigeon openUrlInApp starts WebViewActivity from the
// activity, with the JavaScript and DOM storage settings of the call's WebViewOptions.
package io.flutter.plugins.urllauncher;

import android.app.Activity;
import android.content.Intent;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StandardMessageCodec;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public class UrlLauncherPlugin implements FlutterPlugin, ActivityAware {
    /** Pigeon's codec: WebViewOptions and BrowserOptions come as their type byte and their fields as a list. */
    private static final StandardMessageCodec CODEC = new StandardMessageCodec() {
        @Override
        protected Object readValue(ByteBuffer buffer) {
            if (buffer.hasRemaining() && (buffer.get(buffer.position()) & 0xff) >= 128) {
                buffer.get();
            }
            return super.readValue(buffer);
        }
    };

    private Activity activity;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        new BasicMessageChannel(binding.getBinaryMessenger(),
                "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.openUrlInApp", CODEC).setMessageHandler((message, reply) -> {
            List<?> args = (List<?>) message;
            List<?> webViewOptions = (List<?>) args.get(2);
            // Flutter's plug-in can open a Custom Tab, passes the options' headers and reports an
            // error when no activity is attached. This stub always starts WebViewActivity, drops
            // the headers and has no check for a missing activity.
            activity.startActivity(new Intent(activity, WebViewActivity.class)
                    .putExtra(WebViewActivity.URL_EXTRA, (String) args.get(0))
                    .putExtra(WebViewActivity.ENABLE_JS_EXTRA, (Boolean) webViewOptions.get(0))
                    .putExtra(WebViewActivity.ENABLE_DOM_EXTRA, (Boolean) webViewOptions.get(1)));
            reply.reply(Collections.singletonList(true));
        });
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        activity = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivity() {
        activity = null;
    }
}
