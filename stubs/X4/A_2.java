// Stand-in for Flutter's StandardMethodCodec under its obfuscated name (b = INSTANCE).
package X4;

import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.common.StandardMethodCodec;

public class A_2 extends StandardMethodCodec {
    public static final A_2 b = new A_2();

    public A_2() {
        super(StandardMessageCodec.INSTANCE);
    }
}
