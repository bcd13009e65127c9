// Stand-in for the engine's basic-message reply under the name the pigeon code implements.
package messaging;

import io.flutter.plugin.common.BasicMessageChannel;

public interface MessageReply extends BasicMessageChannel.Reply {
    void handleMessage(Object message);

    @Override
    default void reply(Object reply) {
        handleMessage(reply);
    }
}
