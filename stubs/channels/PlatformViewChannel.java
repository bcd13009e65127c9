// Stand-in for Flutter's PlatformViewsChannel ("flutter/platform_views").
package channels;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMethodCodec;
import io.flutter.plugin.platform.PlatformViewsController;

import platform.bridge.DelegateHandler;

public class PlatformViewChannel {
    public final MethodChannel channel;
    public PlatformViewsController.ChannelHandler handler;

    public PlatformViewChannel(BinaryMessenger messenger) {
        channel = new MethodChannel(messenger, "flutter/platform_views", StandardMethodCodec.INSTANCE);
        channel.setMethodCallHandler(new DelegateHandler(this, 13));
    }
}
