// Stand-in for Flutter's io.flutter.plugin.common.BasicMessageChannel.
package io.flutter.plugin.common;

import android.util.Log;

import java.nio.ByteBuffer;

public class BasicMessageChannel {
    public final BinaryMessenger messenger;
    public final String name;
    public final MessageCodec codec;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(Object message, Reply callback) {
        messenger.sendBinary(name, codec.encodeMessage(message),
                callback == null ? null : reply -> callback.reply(codec.decodeMessage(reply)));
    }

    public void setMessageHandler(MessageHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            try {
                handler.handleCall(codec.decodeMessage(message), answer -> reply.reply(codec.encodeMessage(answer)));
            } catch (RuntimeException e) {
                Log.e("BasicMessageChannel#" + name, "Failed to handle message", e);
                reply.reply(null);
            }
        });
    }

    public interface Reply {
        void reply(Object reply);
    }

    public interface MessageHandler {
        /**
         * Flutter's MessageHandler calls this method onMessage and is generic in its message type.
         */
        void handleCall(Object message, Reply reply);
    }
}
