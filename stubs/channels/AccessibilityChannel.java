// Stand-in for Flutter's AccessibilityChannel ("flutter/accessibility").
package channels;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import platform.bridge.DelegateHandler;

import proto.ResultCallback;

public class AccessibilityChannel {
    public final BasicMessageChannel channel;
    public io.flutter.view.d_2 handler;

    public AccessibilityChannel(BinaryMessenger messenger) {
        channel = new BasicMessageChannel(messenger, "flutter/accessibility", StandardMessageCodec.INSTANCE);
        DelegateHandler delegate = new DelegateHandler(this, 2);
        channel.setMessageHandler((message, reply) -> delegate.onMessage(message, new ResultCallback(reply)));
    }
}
