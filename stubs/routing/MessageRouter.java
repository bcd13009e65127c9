// Stand-in for the Flutter engine's platform-message router (DartMessenger): one side's handlers by
// channel name, and the peer side that messages sent from here are delivered to.
package routing;

import async.ReplyFuture;

import io.flutter.plugin.common.BinaryMessenger;

import messaging.MessageRequest;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MessageRouter {
    private final Map<String, BinaryMessenger.BinaryMessageHandler> handlers = new ConcurrentHashMap<>();
    public MessageRouter peer;

    /** Joins two sides so that each one's messages reach the other's handlers. */
    public static void connect(MessageRouter a, MessageRouter b) {
        a.peer = b;
        b.peer = a;
    }

    public void setMessageHandler(String channel, BinaryMessenger.BinaryMessageHandler handler, BinaryMessenger.TaskQueue queue) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    public void sendBinary(String channel, ByteBuffer message, BinaryMessenger.BinaryReply reply) {
        peer.dispatch(channel, message, reply);
    }

    public ReplyFuture sendMessage(MessageRequest request) {
        ReplyFuture future = new ReplyFuture();
        sendBinary(request.channel, request.message, future);
        return future;
    }

    /** Hands a message to the handler set on its channel; without one the sender gets a null reply. */
    public void dispatch(String channel, ByteBuffer message, BinaryMessenger.BinaryReply reply) {
        BinaryMessenger.BinaryMessageHandler handler = handlers.get(channel);
        BinaryMessenger.BinaryReply answer = reply != null ? reply : ignored -> { };
        if (handler == null) {
            answer.reply(null);
            return;
        }
        if (message != null) {
            message.rewind();
        }
        handler.onMessage(message, answer);
    }
}
