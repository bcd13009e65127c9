// Stand-in for Flutter's MethodChannel under its obfuscated name (b = setMethodCallHandler).
package X4;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodCodec;

public class t_2 extends MethodChannel {
    public t_2(BinaryMessenger messenger, String name, MethodCodec codec) {
        super(messenger, name, codec);
    }

    public void b(MethodChannel.MethodCallHandler handler) {
        setMethodCallHandler(handler);
    }
}
