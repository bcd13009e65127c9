// Stand-in for the webview plug-in's reply handlers under the obfuscated name F0_2: Dart's answer to a callback.
package app.bridge2;

import B5.o_2;
import kotlin.Unit;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class F0_2 implements BasicMessageChannel.Reply {
    public final Function1 callback;
    public final int kind;

    public F0_2(Function1 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void reply(Object reply) {
        String channelName = kind == 4
                ? "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest"
                : "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading";
        callback.invoke(decode(reply, channelName));
    }

    /**
     * A reply that is not a list is a channel error; a list of more than one element is the
     * error's code, message and details; anything else is success.
     */
    public static o_2 decode(Object reply, String channelName) {
        if (!(reply instanceof List)) {
            return o_2.failure(new ChannelError("channel-error",
                    "Unable to establish connection on channel: '" + channelName + "'.", ""));
        }
        List list = (List) reply;
        if (list.size() > 1) {
            return o_2.failure(new ChannelError((String) list.get(0), (String) list.get(1), (String) list.get(2)));
        }
        return o_2.success(Unit.INSTANCE);
    }
}
