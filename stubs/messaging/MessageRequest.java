// Stand-in for the engine's outgoing platform message: a channel name and its encoded bytes.
package messaging;

import java.nio.ByteBuffer;

public final class MessageRequest {
    public final String channel;
    public final ByteBuffer message;

    public MessageRequest(String channel, ByteBuffer message) {
        this.channel = channel;
        this.message = message;
    }
}
