// Stand-in for the webview plug-in's pigeon ProxyApi registrar under its obfuscated name.
package j5;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public abstract class i_2 {
    /** The messenger callbacks to Dart are sent on. */
    public final BinaryMessenger a;
    /** The instances both sides know. */
    public final InstanceManager b;
    private MessageCodec codec;

    protected i_2(BinaryMessenger messenger) {
        this.a = messenger;
        this.b = new InstanceManager();
    }

    /** The codec that sends native objects as their identifiers. */
    public synchronized MessageCodec a() {
        if (codec == null) {
            codec = new InstanceCodec(b);
        }
        return codec;
    }
}
