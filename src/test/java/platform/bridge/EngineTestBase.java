package platform.bridge;

import async.ReplyFuture;

import com.unithostline.proxyline.MainActivity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodCodec;
import io.flutter.plugin.common.StandardMethodCodec;

import messaging.MessageRequest;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.nio.ByteBuffer;

/** MainActivity under Robolectric; calls go in from the Dart side of the engine's messenger, as DartConsole sends them. */
abstract class EngineTestBase {
    static final Object NOT_IMPLEMENTED = new Object();
    ActivityController<MainActivity> controller;
    MainActivity activity;
    FlutterEngine engine;
    DelegateHandler dart;

    @Before
    public void startActivity() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        engine = activity.getFlutterEngine();
        dart = new DelegateHandler(engine.dartExecutor.dartRouter, 1);
    }

    ReplyFuture send(String channel, ByteBuffer message) {
        return dart.sendMessage(new MessageRequest(channel, message));
    }

    /** The call's result; NOT_IMPLEMENTED, or the FlutterException of an error reply. */
    Object call(String channel, MethodCodec codec, String method, Object arguments) {
        ReplyFuture reply = send(channel, codec.encodeMethodCall(new MethodCall(method, arguments)));
        ByteBuffer envelope = reply.getNow(null);
        if (!reply.isDone()) {
            throw new AssertionError("no reply to " + method);
        }
        if (envelope == null) {
            return NOT_IMPLEMENTED;
        }
        try {
            return codec.decodeEnvelope(envelope);
        } catch (FlutterException e) {
            return e;
        }
    }

    Object call(String channel, String method, Object arguments) {
        return call(channel, StandardMethodCodec.INSTANCE, method, arguments);
    }
}
