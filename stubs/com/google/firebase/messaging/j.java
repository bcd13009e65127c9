// Stand-in for a library callback class under the obfuscated name j: Dart's answer to a pigeon callback.
package com.google.firebase.messaging;

import app.bridge2.F0_2;

import io.flutter.plugin.common.BasicMessageChannel;

import kotlin.jvm.functions.Function1;

public final class j implements BasicMessageChannel.Reply {
    public final int kind;
    public final Function1 callback;

    public j(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void reply(Object reply) {
        callback.invoke(F0_2.decode(reply, "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage"));
    }
}
