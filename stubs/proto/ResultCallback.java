// Stand-in for the engine's reply handle of one basic-channel message.
package proto;

import io.flutter.plugin.common.BasicMessageChannel;

public class ResultCallback implements BasicMessageChannel.Reply {
    public Object reporter;
    private final BasicMessageChannel.Reply reply;

    public ResultCallback(BasicMessageChannel.Reply reply) {
        this.reply = reply;
    }

    @Override
    public void reply(Object answer) {
        reply.reply(answer);
    }
}
