// Stand-in for the engine's messenger side that sends a message and hands back its pending reply.
package messaging;

import async.ReplyFuture;

public interface MessageSender {
    ReplyFuture sendMessage(MessageRequest request);
}
