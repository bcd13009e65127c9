// Stand-in for the engine's pending reply of a sent platform message.
package async;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.concurrent.CompletableFuture;

public final class ReplyFuture extends CompletableFuture<ByteBuffer> implements BinaryMessenger.BinaryReply {
    @Override
    public void reply(ByteBuffer reply) {
        complete(reply);
    }
}
