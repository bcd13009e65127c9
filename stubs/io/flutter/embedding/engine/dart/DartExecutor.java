// Stand-in for Flutter's DartExecutor: the engine's binary messenger towards the Dart side.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

import platform.bridge.DelegateHandler;

import routing.MessageRouter;

import java.nio.ByteBuffer;

public class DartExecutor implements BinaryMessenger {
    /** Platform-side handlers; what is sent from here goes to the Dart side's router. */
    public final MessageRouter router = new MessageRouter();
    /** The Dart side: here the console of the start plays it. */
    public final MessageRouter dartRouter = new MessageRouter();
    public final BinaryMessenger binaryMessenger;

    public DartExecutor() {
        MessageRouter.connect(router, dartRouter);
        binaryMessenger = new DelegateHandler(router, 1);
    }

    public BinaryMessenger getBinaryMessenger() {
        return binaryMessenger;
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        binaryMessenger.send(channel, message);
    }

    @Override
    public void sendBinary(String channel, ByteBuffer message, BinaryReply reply) {
        binaryMessenger.sendBinary(channel, message, reply);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        binaryMessenger.setMessageHandler(channel, handler);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler, TaskQueue taskQueue) {
        binaryMessenger.setMessageHandler(channel, handler, taskQueue);
    }
}
