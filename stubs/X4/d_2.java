// Stand-in for Flutter's BasicMessageChannel under its obfuscated name (a = send).
package X4;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public class d_2 extends BasicMessageChannel {
    public d_2(BinaryMessenger messenger, String name, MessageCodec codec) {
        super(messenger, name, codec);
    }

    public void a(Object message, BasicMessageChannel.Reply callback) {
        send(message, callback);
    }
}
