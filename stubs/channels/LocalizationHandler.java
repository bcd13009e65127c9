// Stand-in for Flutter's LocalizationChannel ("flutter/localization").
package channels;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.JSONMethodCodec;
import io.flutter.plugin.common.MethodChannel;

import platform.bridge.DelegateHandler;

public class LocalizationHandler {
    public final MethodChannel channel;
    /** The localization plug-in answering string lookups; null until the engine attaches it. */
    public DelegateHandler plugin;

    public LocalizationHandler(BinaryMessenger messenger) {
        channel = new MethodChannel(messenger, "flutter/localization", JSONMethodCodec.INSTANCE);
        channel.setMethodCallHandler(new DelegateHandler(this, 12));
    }
}
