/*
 * Plays the Dart end of a running MainActivity's engine and sends messages on its system channels.
 * It checks both the encoded replies and their effects on Android views and services. Each test
 * starts a fresh activity. The call helpers encode a method call and require a reply before
 * returning. An empty reply maps to NOT_IMPLEMENTED and an error envelope to its FlutterException.
 * Because replies are checked right after sending, most handlers here are expected to answer
 * within the send itself.
 */
package platform.bridge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import app.bridge.DispatchTaskTest;

import async.ReplyFuture;

import channels.ByteStore;

import com.unithostline.proxyline.MainActivity;

import embedding.HostView;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.JSONMethodCodec;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodCodec;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.common.StandardMethodCodec;

import messaging.MessageRequest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SystemChannelsTest {
    /**
     * This sentinel is compared by identity with assertSame, which keeps it apart from null, a
     * valid success result.
     */
    private static final Object NOT_IMPLEMENTED = new Object();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private FlutterEngine engine;
    /** The Dart side of the engine's messenger, as DartConsole sends from it. */
    private DelegateHandler dart;

    @Before
    public void startActivity() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        engine = activity.getFlutterEngine();
        // This sender is bound to the current engine's router, so it has to be rebuilt whenever
        // the activity, and with it the engine, is recreated.
        dart = new DelegateHandler(engine.dartExecutor.dartRouter, 1);
    }

    /**
     * Sends raw bytes as the Dart side would and returns the future that receives the reply.
     */
    private ReplyFuture send(String channel, ByteBuffer message) {
        return dart.sendMessage(new MessageRequest(channel, message));
    }

    /** The call's result; NOT_IMPLEMENTED, or the FlutterException of an error reply. */
    private Object call(String channel, MethodCodec codec, String method, Object arguments) {
        ReplyFuture reply = send(channel, codec.encodeMethodCall(new MethodCall(method, arguments)));
        // A reply still pending here fails the test, so use send directly for handlers that answer
        // later.
        assertTrue("no reply to " + method, reply.isDone());
        ByteBuffer envelope = reply.getNow(null);
        // An empty envelope is what an unhandled method sends back, and it differs from a success
        // that carries null.
        if (envelope == null) {
            return NOT_IMPLEMENTED;
        }
        try {
            return codec.decodeEnvelope(envelope);
        } catch (FlutterException e) {
            return e;
        }
    }

    private Object call(String channel, String method, Object arguments) {
        return call(channel, StandardMethodCodec.INSTANCE, method, arguments);
    }

    /**
     * The Flutter view is found by the fixed id that FlutterActivity gives it, so this returns
     * null once that view has left the content.
     */
    private HostView flutterView() {
        return activity.findViewById(FlutterActivity.FLUTTER_VIEW_ID);
    }

    private Object views(String method, Object arguments) {
        return call("flutter/platform_views", method, arguments);
    }

    private Object sensitive(String method, Object arguments) {
        return call("flutter/sensitivecontent", "SensitiveContent." + method, arguments);
    }

    /**
     * Accessibility messages get no method-call envelope, so only the fact that a reply arrived is
     * checked.
     */
    private void accessibility(Map<String, Object> message) {
        ByteBuffer encoded = StandardMessageCodec.INSTANCE.encodeMessage(message);
        assertTrue(send("flutter/accessibility", encoded).isDone());
    }

    private static void assertError(Object reply, String text) {
        assertEquals("error", ((FlutterException) reply).code);
        // The full reply is used as the failure message, so a wrong error text shows up in the
        // test output.
        assertTrue(reply.toString(), ((FlutterException) reply).getMessage().contains(text));
    }

    @Test
    public void accessibilityMessagesActOnTheBridgeAndTheView() {
        List<Object> actions = new ArrayList<>();
        // Records what the bridge forwards to Dart on flutter/semantics, decoded into lists, and
        // replies so the send completes.
        dart.setMessageHandler("flutter/semantics", (message, reply) -> {
            actions.add(StandardMessageCodec.INSTANCE.decodeMessage(message));
            reply.reply(null);
        }, null);
        accessibility(Map.of("type", "tap", "nodeId", 7));
        accessibility(Map.of("type", "longPress", "nodeId", 7));
        accessibility(Map.of("type", "focus", "nodeId", 8));
        accessibility(Map.of("type", "tap"));
        // Worked example: a tap on node 7 becomes [7, 1], a longPress becomes [7, 2], and a focus
        // on node 8 becomes [8, 8]. The tap without a nodeId forwards nothing, which leaves three
        // actions.
        assertEquals(List.of(List.of(7, 1), List.of(7, 2), List.of(8, 8)), actions);

        AccessibilityManager manager = (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Accessibility is switched on before the announce and tooltip messages; only the announce
        // yields an event, an announcement that carries its message text.
        shadowOf(manager).setEnabled(true);
        accessibility(Map.of("type", "announce", "data", Map.of("message", "hello")));
        // API 28 and up: tooltips are no accessibility event.
        accessibility(Map.of("type", "tooltip", "data", Map.of("message", "tip")));
        List<AccessibilityEvent> events = shadowOf(manager).getSentAccessibilityEvents();
        assertEquals(1, events.size());
        assertEquals(AccessibilityEvent.TYPE_ANNOUNCEMENT, events.get(0).getEventType());
        assertEquals("[hello]", events.get(0).getText().toString());

        // Without the bridge's handler the message is still answered.
        engine.accessibilityChannel.handler = null;
        // The tap is answered, since accessibility asserts the reply is done, but nothing reaches
        // Dart, so the count stays 3.
        accessibility(Map.of("type", "tap", "nodeId", 1));
        assertEquals(3, actions.size());
    }

    @Test
    public void platformViewsAreCreatedDrivenAndDisposed() {
        // The WebView plug-in's view type, as the app registers it: view 1.
        WebView view = DispatchTaskTest.createWebView(activity);
        // MotionEvent.obtain keeps a copy of each event, because the instance handed to the
        // listener may be recycled after the call.
        List<MotionEvent> touches = new ArrayList<>();
        view.setOnTouchListener((v, event) -> touches.add(MotionEvent.obtain(event)));
        // A viewType that was never registered is refused with an error mentioning "unregistered".
        assertError(views("create", Map.of("id", 4, "viewType", "other", "direction", 0)), "unregistered");

        // direction 1 on view 1 is applied as a right-to-left layout direction.
        assertNull(views("setDirection", Map.of("id", 1, "direction", 1)));
        assertEquals(View.LAYOUT_DIRECTION_RTL, view.getRawLayoutDirection());
        // Robolectric's WebView takes no focus itself: a view inside it does.
        View inside = new View(activity);
        inside.setFocusableInTouchMode(true);
        view.addView(inside);
        assertTrue(inside.requestFocus());
        // clearFocus takes the bare view id rather than a map, and it clears focus from the child
        // inside the view.
        assertNull(views("clearFocus", 1));
        assertFalse(inside.isFocused());
        // The touch packet is a positional list. The pointer properties hold id 0 and tool type 1,
        // and the single coords list ends with x 2.0 and y 3.0.
        List<Object> touch = Arrays.asList(1, 10, 20, MotionEvent.ACTION_DOWN, 1, List.of(List.of(0, 1)),
                List.of(List.of(0.0, 1.0, 1.0, 0.0, 0.0, 0.0, 0.0, 2.0, 3.0)), 0, 0, 1.0, 1.0, 0, 0, 0x1002, 0, 5);
        assertNull(views("touch", touch));
        assertEquals(1, touches.size());
        float density = activity.getResources().getDisplayMetrics().density;
        // The view receives the y value 3.0 multiplied by the display density, so the packet's
        // coordinates are scaled to pixels.
        assertEquals(3.0f * density, touches.get(0).getY(), 0.001f);
        // The manifest does not ask for surface control.
        assertEquals(false, views("isSurfaceControlEnabled", null));

        // Disposing removes the view from its parent and destroys it.
        assertNull(views("dispose", Map.of("id", 1)));
        assertNull(view.getParent());
        assertTrue(shadowOf(view).wasDestroyCalled());
        // resize gets an empty reply on this channel.
        assertSame(NOT_IMPLEMENTED, views("resize", null));
    }

    @Test
    public void restorationDataIsKeptAcrossRecreation() {
        // The first get on a fresh activity reports restoration as enabled, with no data yet.
        Map<?, ?> empty = (Map<?, ?>) call("flutter/restoration", "get", null);
        assertEquals(true, empty.get("enabled"));
        assertNull(empty.get("data"));
        assertNull(call("flutter/restoration", "put", new byte[] {1, 2}));
        // clear has no handler on this channel, so its reply is empty.
        assertSame(NOT_IMPLEMENTED, call("flutter/restoration", "clear", null));

        // Recreation must hand the bytes that were put back to the new engine, whose router needs
        // a new Dart-side sender.
        controller.recreate();
        dart = new DelegateHandler(controller.get().getFlutterEngine().dartExecutor.dartRouter, 1);
        assertArrayEquals(new byte[] {1, 2}, (byte[]) ((Map<?, ?>) call("flutter/restoration", "get", null)).get("data"));
    }

    @Test
    public void restorationGetWaitsForTheEngineData() {
        // With a store built this way, get stays unanswered until setRestorationData supplies the
        // bytes, and then it is answered with them.
        ByteStore store = new ByteStore(engine.dartExecutor, true);
        ReplyFuture reply = send("flutter/restoration", store.channel.codec.encodeMethodCall(new MethodCall("get", null)));
        assertFalse(reply.isDone());
        store.setRestorationData(new byte[] {9});
        assertArrayEquals(new byte[] {9}, (byte[]) ((Map<?, ?>) store.channel.codec.decodeEnvelope(reply.getNow(null))).get("data"));
    }

    private Object localize(JSONObject arguments) {
        return call("flutter/localization", JSONMethodCodec.INSTANCE, "Localization.getStringResource", arguments);
    }

    @Test
    public void localizationAnswersFromTheAppStrings() throws Exception {
        // The ru locale picks the Russian string, no locale gives the default one, an unknown key
        // yields null, and a missing key yields an error naming "key".
        assertEquals("Отправить", localize(new JSONObject().put("key", "jivo_send").put("locale", "ru")));
        assertEquals("Send", localize(new JSONObject().put("key", "jivo_send")));
        assertNull(localize(new JSONObject().put("key", "no_such_string")));
        assertError(localize(new JSONObject()), "key");
        assertSame(NOT_IMPLEMENTED, call("flutter/localization", JSONMethodCodec.INSTANCE, "Localization.other", new JSONObject()));
    }

    @Test
    public void sensitiveContentIsSetOnTheFlutterView() {
        // Sensitive content is supported at this SDK level, and the view starts with automatic
        // sensitivity.
        assertEquals(true, sensitive("isSupported", null));
        assertEquals(View.CONTENT_SENSITIVITY_AUTO, sensitive("getContentSensitivity", null));
        // Setting index 1 marks the Flutter view sensitive, and get answers 1 afterwards.
        assertNull(sensitive("setContentSensitivity", 1));
        assertEquals(View.CONTENT_SENSITIVITY_SENSITIVE, flutterView().getContentSensitivity());
        assertEquals(1, sensitive("getContentSensitivity", null));
        // Index 7 is refused, and the error names the index.
        assertError(sensitive("setContentSensitivity", 7), "contentSensitivityIndex 7");
        assertSame(NOT_IMPLEMENTED, sensitive("other", null));
        // Replacing the content view takes the Flutter view out of the hierarchy, so its lookup
        // fails with "not found".
        activity.setContentView(new View(activity));
        assertError(sensitive("getContentSensitivity", null), "not found");
    }

    @Test
    public void sensitiveContentBelowApi35IsUnsupported() {
        // SDK_INT is a static field that later tests read, so it is forced to 34 here and set back
        // to 35 in finally.
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 34);
        try {
            assertEquals(false, sensitive("isSupported", null));
            assertEquals(2, sensitive("getContentSensitivity", null));
            // Below 35, setContentSensitivity is refused, with an error that refers to
            // isSupported().
            assertError(sensitive("setContentSensitivity", 1), "isSupported()");
        } finally {
            org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void mouseCursorSetsTheSystemPointerIcon() {
        // activateSystemCursor answers true. "text" sets PointerIcon.TYPE_TEXT (1008), and an
        // unknown kind falls back to TYPE_DEFAULT (1000).
        assertEquals(true, call("flutter/mousecursor", "activateSystemCursor", Map.of("kind", "text")));
        assertEquals(1008, flutterView().getPointerIcon().getType());
        call("flutter/mousecursor", "activateSystemCursor", Map.of("kind", "unknownShape"));
        assertEquals(1000, flutterView().getPointerIcon().getType());
    }

    @Test
    public void textInputShowsAndHidesTheKeyboard() {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window gets focus before the keyboard is requested.
        controller.windowFocusChanged(true);
        assertNull(call("flutter/textinput", JSONMethodCodec.INSTANCE, "TextInput.show", null));
        // The looper is idled after show so that queued work runs before the check; hide is
        // checked without idling.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shadowOf(manager).isSoftInputVisible());
        assertNull(call("flutter/textinput", JSONMethodCodec.INSTANCE, "TextInput.hide", null));
        assertFalse(shadowOf(manager).isSoftInputVisible());
    }

    private static ByteBuffer bytes(String text) {
        return ByteBuffer.wrap(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String text(ByteBuffer buffer) {
        // A null buffer stays null, so an empty reply can be compared directly.
        return buffer == null ? null : StandardCharsets.UTF_8.decode(buffer).toString();
    }

    @Test
    public void binaryMessagesReachTheHandlerOnTheirNameAndReplyToTheSender() {
        // The native handler on app/echo answers the Dart-side sender with "!" appended.
        engine.dartExecutor.setMessageHandler("app/echo", (message, reply) -> reply.reply(bytes(text(message) + "!")));
        assertEquals("hi!", text(send("app/echo", bytes("hi")).getNow(null)));

        List<String> got = new ArrayList<>();
        dart.setMessageHandler("app/in", (message, reply) -> {
            got.add(text(message));
            reply.reply(bytes("ok"));
        }, null);
        // Both the reply-less send and sendBinary reach the Dart handler in order, but only
        // sendBinary has a future to take the "ok" reply.
        engine.dartExecutor.send("app/in", bytes("a"));
        ReplyFuture reply = new ReplyFuture();
        engine.dartExecutor.sendBinary("app/in", bytes("b"), reply);
        assertEquals(List.of("a", "b"), got);
        assertEquals("ok", text(reply.getNow(null)));

        // Once the handler is removed, the message is still answered, with null: getNow does not
        // fall back to "x", which shows the future was completed with null.
        engine.dartExecutor.setMessageHandler("app/echo", null, null);
        ReplyFuture unhandled = send("app/echo", bytes("hi"));
        assertTrue(unhandled.isDone());
        assertNull(unhandled.getNow(bytes("x")));
    }

    @Test
    public void rendererIsAttachedWhileTheViewIsUp() {
        HostView view = flutterView();
        // While the activity is up, the view's surface uses the engine's renderer, and destroying
        // the activity detaches it.
        assertSame(engine.renderer, view.surface.renderer);
        controller.pause().stop().destroy();
        assertNull(view.surface.renderer);
    }
}
