// Stand-in for the webview plug-in's pigeon registrar as the JavaScriptChannel API reads it.
package bridge;

import app.bridge2.L0_2;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import j5.InstanceManager;

public class InstanceManagerHost extends L0_2 {
    public final InstanceManager instanceManager;
    public final BinaryMessenger messenger;

    public InstanceManagerHost(BinaryMessenger messenger) {
        super(messenger);
        this.instanceManager = b;
        this.messenger = a;
    }

    public MessageCodec codec() {
        return a();
    }
}
