// Stand-in for Flutter's io.flutter.plugin.common.BinaryMessenger (engine messaging interface).
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {

    /** Sends a message on a channel without expecting a reply. */
    void send(String channel, ByteBuffer message);

    /** Sends a message on a channel; reply receives the answer, or null when nobody handles it. */
    void sendBinary(String channel, ByteBuffer message, BinaryReply reply);

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    void setMessageHandler(String channel, BinaryMessageHandler handler, TaskQueue taskQueue);

    /** Marks a queue that incoming messages of a channel are handled on. */
    interface TaskQueue {
    }

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }
}
