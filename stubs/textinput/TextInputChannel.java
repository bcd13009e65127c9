// Stand-in for Flutter's TextInputChannel ("flutter/textinput") with the plug-in's keyboard part.
package textinput;

import android.view.View;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.JSONMethodCodec;
import io.flutter.plugin.common.MethodChannel;

import platform.bridge.DelegateHandler;

/**
 * Answers only TextInput.show and TextInput.hide, giving notImplemented to any other method,
 * whereas Flutter's TextInputChannel also handles setClient, setEditingState, clearClient and
 * more.
 */
public class TextInputChannel {
    public final MethodChannel channel;

    public TextInputChannel(BinaryMessenger messenger, View view) {
        DelegateHandler keyboard = new DelegateHandler(view, 6);
        channel = new MethodChannel(messenger, "flutter/textinput", JSONMethodCodec.INSTANCE);
        channel.setMethodCallHandler((call, result) -> {
            switch (call.method) {
                case "TextInput.show":
                    keyboard.showKeyboard();
                    result.success(null);
                    break;
                case "TextInput.hide":
                    keyboard.hideKeyboard();
                    result.success(null);
                    break;
                default:
                    result.notImplemented();
                    break;
            }
        });
    }
}
