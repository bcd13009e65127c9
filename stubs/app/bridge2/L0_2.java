// Stand-in for the webview plug-in's ProxyApi registrar under its obfuscated name.
package app.bridge2;

import io.flutter.plugin.common.BinaryMessenger;

public class L0_2 extends j5.i_2 {
    public L0_2(BinaryMessenger messenger) {
        super(messenger);
    }
}
