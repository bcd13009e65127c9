/*
 * Adapts one wrapped object to many unrelated callback interfaces: each method casts the shared
 * `target` to the type it expects, and `kind` picks the branch in the methods that serve more than
 * one role. One group of methods takes command-client callbacks (status, logs, connections,
 * outbound groups, mode lists), turns them into ordered string-keyed maps, and passes each batch
 * with an emitter to `s0_2.S` along with the engine's scope. Another group answers Flutter channel
 * traffic for accessibility, localization, platform views, a byte store and content sensitivity.
 * The rest forward to views, a message router, content-info builders and protobuf writers, or
 * rebalance rope chunks on a stack.
 */
package platform.bridge;

import results.ConfigEntry;
import results.FailureResult;

import collect.MapCapacity;
import collect.PairMaps;

import proto.ByteChunk;
import proto.EncodingException;
import proto.ResultCallback;
import proto.RopeNode;

import embedding.CursorMap;
import embedding.HostView;
import embedding.RendererHolder;
import embedding.ViewBridge;

import compat.AccessibilityDelegate;
import compat.BuilderResult;
import compat.ContentBuilderSource;
import compat.FocusRunnable;
import compat.InsetsCompat;
import compat.ListWrapper;
import compat.ViewCompat;
import compat.WindowInsetsCompat;

import channels.AccessibilityChannel;
import channels.ByteStore;
import channels.LocalizationHandler;
import channels.PlatformViewChannel;
import channels.PlatformViewParams;
import io.flutter.plugin.common.MethodChannel.Result;
import flutter.sensitive.SensitiveContentHandler;
import channels.TouchEvent;

import io.flutter.plugin.common.BinaryMessenger.BinaryMessageHandler;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.BinaryMessenger.BinaryReply;
import io.flutter.plugin.common.BinaryMessenger.TaskQueue;
import messaging.MessageRequest;
import messaging.MessageSender;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;
import ui.access.ViewPredicate;

import android.content.ClipData;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.PointerIcon;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.datastore.preferences.protobuf.C_2;
import androidx.datastore.preferences.protobuf.S_2;
import androidx.datastore.preferences.protobuf.d0_2;
import androidx.datastore.preferences.protobuf.p_2;
import com.google.android.gms.tasks.Tasks;
import androidx.datastore.preferences.protobuf.s0_2;

import com.google.android.gms.internal.play_billing.E1_2;
import com.google.android.gms.internal.play_billing.P1_2;
import com.google.android.gms.internal.play_billing.Y1_2;
import com.google.android.gms.internal.play_billing.h1_2;
import com.google.android.gms.internal.play_billing.p1_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;

import tasks.Flingable;
import tasks.Invocable;
import com.google.android.gms.tasks.Task;
import actionbar.ToolbarHolder;
import android.view.Window.Callback;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.nekohasekai.libbox.CommandClientHandler;
import io.nekohasekai.libbox.Connection;
import io.nekohasekai.libbox.ConnectionEvent;
import io.nekohasekai.libbox.ConnectionEventIterator;
import io.nekohasekai.libbox.ConnectionEvents;
import io.nekohasekai.libbox.Func;
import io.nekohasekai.libbox.LogEntry;
import io.nekohasekai.libbox.LogIterator;
import io.nekohasekai.libbox.OutboundGroup;
import io.nekohasekai.libbox.OutboundGroupItem;
import io.nekohasekai.libbox.OutboundGroupItemIterator;
import io.nekohasekai.libbox.OutboundGroupIterator;
import io.nekohasekai.libbox.StatusMessage;
import io.nekohasekai.libbox.StringIterator;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Stack;
import java.util.WeakHashMap;

import errors.ErrorWrap;

import org.json.JSONException;
import org.json.JSONObject;

import async.ReplyFuture;

import ralsavo.engine.MessageEmitter;
import ralsavo.engine.PairEmitter;
import ralsavo.engine.ListEmitter;
import ralsavo.engine.EngineWrapper;
import ralsavo.engine.JournalEmitter;
import ralsavo.engine.ListFlowEmitter;
import ralsavo.engine.MapEmitter;
import ralsavo.engine.RalsavoEngine;

import ralsavo.session.EngineHandle;
import ralsavo.session.EngineSession;

import app.sensitivity.ContentSensitivityController;

import mousecursor.IconView;
import mousecursor.MouseCursorHandler;

import localization.LocaleResources;

import routing.MessageRouter;

import menu.MenuBuilder;
import menu.MenuPresenter;

import contentinfo.ContentInfoHelper;


import logging.Logger;

import settings.AppSettings;

import crash.CrashReporter;

/**
 * Each instance is only valid for the methods that match its `target`. Calling a method whose cast
 * does not fit the wrapped object fails with a ClassCastException, so the caller must pair the
 * right constructor or `kind` with the interface it uses.
 */
public class DelegateHandler implements CommandClientHandler, Func, ContentBuilderSource, ViewBridge, BinaryMessenger, ListWrapper, MessageSender, MethodCallHandler, AccessibilityDelegate, Invocable, Flingable, ViewPredicate, MenuPresenter {

    public static volatile DelegateHandler current;

    /**
     * Chosen at construction and never changed. `applyWindowInsets` and `onMethodCall` branch on
     * it, and the dedicated constructors set 4, 9, 19 or 20. For example, 13 routes method calls
     * to the platform-view branch.
     */
    public final int kind;

    /**
     * The single object every method acts on. It is final, so one handler always serves the same
     * view, channel, builder, stack or session for its whole life.
     */
    public final Object target;

    /**
     * General-purpose constructor: the caller supplies both the object and the `kind` that selects
     * how shared methods treat it.
     */
    public DelegateHandler(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Writes `value` as a group field: the message body is serialized between two calls on the
     * output that carry field number `i`.
     */
    public void writeGroup(int i, Object value, Y1_2 serializer) throws EncodingException {
        P1_2 messageLite = (P1_2) value;
        p1_2 protoOutput = (p1_2) target;
        // The values 3 and 4 passed around the body are the start-group and end-group wire types
        // of the protobuf encoding, so the group is bracketed by a matching pair for the same
        // field.
        protoOutput.k(i, 3);
        serializer.d(messageLite, protoOutput.a);
        protoOutput.k(i, 4);
    }

    /**
     * Writes `value` as a length-delimited field: the tag, then a value obtained from the message
     * with the same serializer, then the serialized body into the output's `a`.
     */
    public void writeMessage(int i, Object value, Y1_2 serializer) throws EncodingException {
        P1_2 messageLite = (P1_2) value;
        p1_2 protoOutput = (p1_2) target;
        // Builds the tag from the field number and wire type 2 (length-delimited in the protobuf
        // encoding). For field 5 this gives 5 << 3 | 2 = 40 | 2 = 42.
        protoOutput.m(i << 3 | 2);
        // This value must be written before the body, because a reader of a length-delimited field
        // needs its size prefix first.
        protoOutput.m(((h1_2) messageLite).b(serializer));
        serializer.d(messageLite, protoOutput.a);
    }

    @Override
    public BuilderResult build() {
        // Finishes the wrapped platform ContentInfo.Builder and wraps the built info twice, first
        // in an EngineWrapper and then in the BuilderResult compat type callers expect.
        return new BuilderResult(new EngineWrapper(((ContentInfo.Builder) target).build()));
    }

    @Override
    public boolean test(View view) {
        // Returns false and leaves the view untouched when the behavior's own check on the view
        // fails. Otherwise it moves the view out by its full width and hides it.
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) target;
        if (!swipeDismissBehavior.w(view)) {
            return false;
        }
        WeakHashMap viewMap = ViewCompat.viewMap;
        // Layout direction 1 is right-to-left in Android's View API.
        boolean z2 = view.getLayoutDirection() == 1;
        int i = swipeDismissBehavior.q;
        // The shift direction depends on the behavior's `q` and the layout direction. For a
        // 300-pixel-wide view, `q` of 0 in right-to-left layout or `q` of 1 in left-to-right
        // layout gives -300 (moved left). Every other combination gives +300.
        view.offsetLeftAndRight((i == 0 && z2) || (i == 1 && !z2) ? -view.getWidth() : view.getWidth());
        // The view is made fully transparent as well as shifted, so it is both off its normal spot
        // and invisible.
        view.setAlpha(0.0f);
        return true;
    }

    @Override
    public WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Kind 3 wraps a CoordinatorLayout. Every other kind reaching this method is treated as an
        // AppBarLayout. Both branches return the incoming insets unchanged, so the caller's insets
        // are never consumed here.
        switch (kind) {
            case 3:
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) target;
                // Work happens only when the insets differ from those already stored on the
                // layout. Repeated identical insets skip the draw flag update and the relayout.
                if (!Objects.equals(coordinatorLayout.A, windowInsetsCompat)) {
                    coordinatorLayout.A = windowInsetsCompat;
                    // A positive top system-window inset marks that the layout has something to
                    // paint over the top area.
                    boolean z2 = windowInsetsCompat.systemWindowInsetTop() > 0;
                    coordinatorLayout.B = z2;
                    // The layout only skips drawing when there is no top inset and no background.
                    // If either exists, onDraw must run.
                    coordinatorLayout.setWillNotDraw(!z2 && coordinatorLayout.getBackground() == null);
                    InsetsCompat insetsCompat = windowInsetsCompat.impl;
                    if (!insetsCompat.isConsumed()) {
                        int childCount = coordinatorLayout.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View childAt = coordinatorLayout.getChildAt(i);
                            WeakHashMap viewMap = ViewCompat.viewMap;
                            if (childAt.getFitsSystemWindows()) {
                                CoordinatorLayout.b_2 layoutParams = (CoordinatorLayout.b_2) childAt.getLayoutParams();
                                if (layoutParams.a != null) {
                                    boolean consumed = insetsCompat.isConsumed();
                                    if (consumed) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // A relayout is requested only after the stored insets and draw flag are
                    // updated, so the next layout pass sees the new values.
                    coordinatorLayout.requestLayout();
                    return windowInsetsCompat;
                }
                return windowInsetsCompat;
            default:
                AppBarLayout appBarLayout = (AppBarLayout) target;
                WeakHashMap viewMap2 = ViewCompat.viewMap;
                // An app bar that does not fit system windows records null instead of the insets,
                // so later comparisons treat it as having no insets at all.
                WindowInsetsCompat windowInsetsCompat1 = appBarLayout.getFitsSystemWindows() ? windowInsetsCompat : null;
                if (!Objects.equals(appBarLayout.t, windowInsetsCompat1)) {
                    appBarLayout.t = windowInsetsCompat1;
                    // Drawing is enabled only when the bar's `H` is set and it has a positive top
                    // inset. Otherwise onDraw is skipped.
                    appBarLayout.setWillNotDraw(!(appBarLayout.H != null && appBarLayout.getTopInset() > 0));
                    appBarLayout.requestLayout();
                    return windowInsetsCompat;
                }
                return windowInsetsCompat;
        }
    }

    @Override
    public void clearLogs() {
    }

    @Override
    public void connected() {
        // Reaches the engine through session, handle and wrapper, then sets its status holder to 2
        // on connection and logs the event.
        RalsavoEngine engine = (RalsavoEngine) ((EngineWrapper) ((EngineSession) target).handle).engine;
        Integer icon = 2;
        engine.getStatus().setValue(icon);
        Log.i("RalsavoManager", "CommandClient connected");
    }

    @Override
    public void setMessageHandler(String string, BinaryMessageHandler handler) {
        ((MessageRouter) target).setMessageHandler(string, handler, null);
    }

    @Override
    public void disconnected(String string) {
        EngineHandle handle = ((EngineSession) target).handle;
        // A null disconnect reason is passed on as an empty string, so the wrapper's handler never
        // receives null.
        String message_ = string == null ? "" : string;
        ((EngineWrapper) handle).onDisconnected(message_);
    }

    @Override
    public Object wrapList(Task codec) {
        // Builds a new list from the wrapped list's elements and returns it as an
        // already-completed Task. Later changes to the wrapped list do not alter the returned
        // list.
        ArrayList list = new ArrayList<>();
        list.addAll((List) target);
        return Tasks.forResult(list);
    }

    @Override
    public void sendBinary(String path, ByteBuffer buffer, BinaryReply reply) {
        ((MessageRouter) target).sendBinary(path, buffer, reply);
    }

    @Override
    public ReplyFuture sendMessage(MessageRequest call) {
        return ((MessageRouter) target).sendMessage(call);
    }

    @Override
    public boolean fling(float j2) {
        // A zero velocity means there is nothing to fling, so it reports false and leaves any
        // running animation alone.
        if (j2 == 0.0f) {
            return false;
        }
        // Any running fling animation is aborted first, so the new velocity does not compete with
        // an old one. The float is then truncated to int, so 1234.7 becomes 1234.
        stopFling();
        ((NestedScrollView) target).k((int) j2);
        return true;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return false;
    }

    @Override
    public void initializeClashMode(StringIterator iterator, String currentMode) {
        // Collects the reported modes in iteration order. A null iterator yields an empty list
        // instead of failing.
        ArrayList modes = new ArrayList<>();
        if (iterator != null) {
            while (iterator.hasNext()) {
                String mode = iterator.next();
                // Null entries are dropped, so the list handed on never contains null.
                if (mode == null) {
                    continue;
                }
                modes.add(mode);
            }
        }
        EngineHandle handle = ((EngineSession) target).handle;
        // A null current mode becomes an empty string before it reaches the emitter.
        String selectedMode = currentMode == null ? "" : currentMode;
        RalsavoEngine engine = (RalsavoEngine) ((EngineWrapper) handle).engine;
        PairEmitter emitter = new PairEmitter(engine, modes, selectedMode, null);
        // The mode list, the selected mode and the engine go into a PairEmitter, which is passed
        // with the engine's scope and 3 to `s0_2.S`. Nothing is emitted synchronously here.
        s0_2.S(engine.scope, null, emitter, 3);
    }

    @Override
    public void invoke() {
        ((CancellationSignal) target).cancel();
    }

    @Override
    public void onMessage(Object message, ResultCallback callback) {
        // With no handler attached, the message is acknowledged with a null reply and ignored. No
        // map field is read.
        AccessibilityChannel channel = (AccessibilityChannel) target;
        if (channel.handler == null) {
            callback.reply(null);
            return;
        }
        HashMap map = (HashMap) message;
        String type = (String) map.get("type");
        HashMap data = (HashMap) map.get("data");
        // The message is a map with a `type` key and an optional `data` map. Unknown types fall
        // through to the final null reply without any effect.
        switch (type) {
            case "tooltip": {
                String text = (String) data.get("message");
                if (text != null) {
                    io.flutter.view.d_2 handler = channel.handler;
                    // On API level 28 and above the tooltip case breaks out without sending
                    // anything. Only older releases get a window-state-changed event carrying the
                    // tooltip text.
                    if (Build.VERSION.SDK_INT >= 28) {
                        break;
                    }
                    io.flutter.view.AccessibilityBridge bridge = handler.accessibilityBridge;
                    // Node id 0 is used for the event, and the text is added to the event before
                    // it is sent, so the announcement carries the tooltip message.
                    AccessibilityEvent event = bridge.obtainAccessibilityEvent(0, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
                    event.getText().add(text);
                    bridge.sendAccessibilityEvent(event);
                }
                break;
            }
            case "announce": {
                String text = (String) data.get("message");
                if (text != null) {
                    io.flutter.view.d_2 handler = channel.handler;
                    // On API level 36 and above a deprecation warning is logged first, but the
                    // announcement is still made on the root accessibility view in every case.
                    if (Build.VERSION.SDK_INT >= 36) {
                        Log.w("AccessibilityBridge",
                                "Using AnnounceSemanticsEvent for accessibility is deprecated on Android. Migrate to using semantic properties for a more robust and accessible user experience.\nFlutter: If you are unsure why you are seeing this bug, it might be because you are using a widget that calls this method. See https://github.com/flutter/flutter/issues/165510 for more details.\nAndroid documentation: https://developer.android.com/reference/android/view/View#announceForAccessibility(java.lang.CharSequence)");
                    }
                    handler.accessibilityBridge.rootAccessibilityView.announceForAccessibility(text);
                }
                break;
            }
            case "tap": {
                Integer nodeId = (Integer) map.get("nodeId");
                if (nodeId != null) {
                    io.flutter.view.d_2 handler = channel.handler;
                    // Tap, focus and long press all dispatch a semantics action to the node from
                    // `nodeId`, differing only in the action code passed (1, 8 and 2). A missing
                    // `nodeId` skips the dispatch.
                    handler.accessibilityBridge.dispatchSemanticsAction(nodeId, 1);
                }
                break;
            }
            case "focus": {
                Integer nodeId = (Integer) map.get("nodeId");
                if (nodeId != null) {
                    io.flutter.view.d_2 handler = channel.handler;
                    handler.accessibilityBridge.dispatchSemanticsAction(nodeId, 8);
                }
                break;
            }
            case "longPress": {
                Integer nodeId = (Integer) map.get("nodeId");
                if (nodeId != null) {
                    io.flutter.view.d_2 handler = channel.handler;
                    handler.accessibilityBridge.dispatchSemanticsAction(nodeId, 2);
                }
                break;
            }
            default:
                break;
        }
        // Every handled or unknown message ends with a null reply, so the sender is always
        // answered once.
        callback.reply(null);
    }

    @Override
    public void send(String path, ByteBuffer buffer) {
        ((MessageRouter) target).sendBinary(path, buffer, null);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        ToolbarHolder holder = (ToolbarHolder) target;
        // Toggles the overflow panel, panel id 108. If the overflow menu is already showing, the
        // window callback is told the panel closed.
        boolean showing = holder.toolbar.widget.isOverflowMenuShowing();
        Callback callback = holder.windowCallback;
        if (showing) {
            callback.onPanelClosed(108, menu);
            return;
        }
        // When the menu is not showing, it opens only if the window callback agrees to prepare the
        // panel. A false answer leaves the menu closed.
        if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu);
        }
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoHelper.setLinkUri((ContentInfo.Builder) target, uri);
    }

    @Override
    public void detachFromRenderer() {
        ((RendererHolder) target).renderer = null;
    }

    @Override
    public float scrollFactor() {
        // Returns the view's vertical scroll factor negated, so callers get the opposite sign of
        // what the view reports.
        return -((NestedScrollView) target).getVerticalScrollFactorCompat();
    }

    @Override
    public void onMethodCall(MethodCall call, Result result) {
        // Defaults used by the branches below: `action` of -1 means no matching method,
        // `sensitivity` of 3 is the reply for unrecognized sensitivity values,
        // `requestedSensitivity` of 2 covers index 2, and `fallback` is the false answer on
        // unsupported paths.
        int action = -1;
        int sensitivity = 3;
        Object owner = this.target;
        int requestedSensitivity = 2;
        boolean fallback = false;
        // The branch is chosen by `kind`: 12 localization, 13 platform views, 14 the byte store,
        // and any other value the content-sensitivity channel.
        switch (kind) {
            case 12: {
                LocalizationHandler localization = (LocalizationHandler) owner;
                // With no plugin attached, the call returns without answering `result` at all.
                if (localization.plugin != null) {
                    String method = call.method;
                    if (!method.equals("Localization.getStringResource")) {
                        result.notImplemented();
                    } else {
                        JSONObject arguments = (JSONObject) call.arguments;
                        try {
                            String key = arguments.getString("key");
                            // `locale` is optional. Without it the string is looked up in the
                            // default configuration.
                            String locale = arguments.has("locale") ? arguments.getString("locale") : null;
                            String value = localization.plugin.getStringResource(key, locale);
                            result.success(value);
                        } catch (JSONException e) {
                            String message = e.getMessage();
                            result.error("error", message, null);
                        }
                    }
                }
                return;
            }
            // With no handler attached, platform-view calls also return without any reply.
            case 13: {
                PlatformViewChannel channel = (PlatformViewChannel) owner;
                if (channel.handler != null) {
                    String method = call.method;
                    Object arguments = call.arguments;
                    // Method names are first mapped to an action number, and the second switch
                    // acts on that number. Any name not listed keeps -1 and is answered with
                    // notImplemented.
                    switch (method) {
                        case "create":
                            action = 0;
                            break;
                        case "clearFocus":
                            action = 1;
                            break;
                        case "touch":
                            action = 2;
                            break;
                        case "setDirection":
                            action = 3;
                            break;
                        case "isSurfaceControlEnabled":
                            action = 4;
                            break;
                        case "dispose":
                            action = 5;
                            break;
                        default:
                            break;
                    }
                    switch (action) {
                        case 0: {
                            Map map = (Map) arguments;
                            // `params` is optional. When present its bytes are wrapped without
                            // copying. Width, height, top and left are passed as 0.0 for this
                            // request.
                            ByteBuffer params = map.containsKey("params")
                                    ? ByteBuffer.wrap((byte[]) map.get("params")) : null;
                            try {
                                int id = (Integer) map.get("id");
                                String viewType = (String) map.get("viewType");
                                int direction = (Integer) map.get("direction");
                                // `id` and `direction` are unboxed from the map, so a missing
                                // value throws before the handler is reached. That exception is
                                // not caught by the IllegalStateException handler below.
                                PlatformViewParams request = new PlatformViewParams(id, viewType, 0.0, 0.0, 0.0, 0.0, direction, null, params);
                                channel.handler.createView(request);
                                result.success(null);
                            } catch (IllegalStateException e) {
                                String stackTraceString = Log.getStackTraceString(e);
                                result.error("error", stackTraceString, null);
                            }
                            break;
                        }
                        case 1: {
                            int id = (Integer) arguments;
                            try {
                                channel.handler.clearFocus(id);
                                result.success(null);
                            } catch (IllegalStateException e) {
                                String stackTraceString = Log.getStackTraceString(e);
                                result.error("error", stackTraceString, null);
                            }
                            break;
                        }
                        case 2: {
                            List list = (List) arguments;
                            // The touch arguments are a positional list of at least 16 entries.
                            // Entries 9 and 10 arrive as Double and are narrowed to float, and
                            // entry 15 can be any Number and is read as a long.
                            TouchEvent touchEvent = new TouchEvent((Integer) list.get(0), (Number) list.get(1),
                                    (Number) list.get(2), (Integer) list.get(3), (Integer) list.get(4),
                                    list.get(5), list.get(6), (Integer) list.get(7), (Integer) list.get(8),
                                    (float) ((Double) list.get(9)).doubleValue(),
                                    (float) ((Double) list.get(10)).doubleValue(), (Integer) list.get(11),
                                    (Integer) list.get(12), (Integer) list.get(13), (Integer) list.get(14),
                                    ((Number) list.get(15)).longValue());
                            try {
                                channel.handler.onTouch(touchEvent);
                                result.success(null);
                            } catch (IllegalStateException e) {
                                String stackTraceString = Log.getStackTraceString(e);
                                result.error("error", stackTraceString, null);
                            }
                            break;
                        }
                        case 3: {
                            Map map = (Map) arguments;
                            int id = (Integer) map.get("id");
                            int direction = (Integer) map.get("direction");
                            try {
                                channel.handler.setDirection(id, direction);
                                result.success(null);
                            } catch (IllegalStateException e) {
                                String stackTraceString = Log.getStackTraceString(e);
                                result.error("error", stackTraceString, null);
                            }
                            break;
                        }
                        case 4: {
                            FlutterJNI jni = channel.handler.controller.flutterJNI;
                            // Without a native bridge the answer is false instead of an error.
                            Boolean enabled = jni != null ? jni.IsSurfaceControlEnabled() : fallback;
                            result.success(enabled);
                            break;
                        }
                        case 5: {
                            int id = (Integer) ((Map) arguments).get("id");
                            try {
                                channel.handler.dispose(id);
                                result.success(null);
                            } catch (IllegalStateException e) {
                                String stackTraceString = Log.getStackTraceString(e);
                                result.error("error", stackTraceString, null);
                            }
                            break;
                        }
                        default:
                            result.notImplemented();
                            break;
                    }
                }
                return;
            }
            // Kind 14 serves a byte store: `put` replaces the stored bytes, `get` returns them,
            // and anything else is notImplemented.
            case 14: {
                String method = call.method;
                ByteStore store = (ByteStore) owner;
                if (!method.equals("get")) {
                    if (!method.equals("put")) {
                        result.notImplemented();
                    } else {
                        // The whole byte array is replaced, not merged. A null argument stores
                        // null.
                        store.data = (byte[]) call.arguments;
                        result.success(null);
                    }
                } else {
                    // This flag is set on every `get`, before deciding whether to answer now or
                    // later.
                    store.frameworkRequestedData = true;
                    if (!store.engineHasData && store.waitForData) {
                        // Answered once the engine provides the data.
                        store.pendingResult = result;
                    } else {
                        // Answered immediately when the engine already has data or waiting is
                        // disabled. The bytes are packed into a map reply.
                        HashMap map = ByteStore.packData(store.data);
                        result.success(map);
                    }
                }
                return;
            }
            // Every kind other than 12, 13 and 14 lands here, and the target must be the
            // sensitivity handler. With no delegate attached, the call is never answered.
            default: {
                SensitiveContentHandler sensitiveContent = (SensitiveContentHandler) owner;
                if (sensitiveContent.delegate != null) {
                    String method = call.method;
                    switch (method) {
                        case "SensitiveContent.getContentSensitivity":
                            action = 0;
                            break;
                        case "SensitiveContent.setContentSensitivity":
                            action = 1;
                            break;
                        case "SensitiveContent.isSupported":
                            action = 2;
                            break;
                        default:
                            break;
                    }
                    switch (action) {
                        case 0:
                            try {
                                int current = sensitiveContent.delegate.getContentSensitivity();
                                // The delegate's value is passed through only for 0, 1 and 2. Any
                                // other value, for example 5, is answered as 3.
                                if (current != 0) {
                                    if (current != 1) {
                                        if (current == 2) {
                                            sensitivity = 2;
                                        }
                                    } else {
                                        sensitivity = 1;
                                    }
                                } else {
                                    sensitivity = 0;
                                }
                                Integer value = sensitivity;
                                result.success(value);
                            } catch (IllegalStateException | IllegalArgumentException e) {
                                String message = e.getMessage();
                                result.error("error", message, null);
                            }
                            break;
                        case 1: {
                            int index = (Integer) call.arguments;
                            try {
                                ContentSensitivityController controller = sensitiveContent.delegate;
                                // Index 0 maps to 0, 1 to 1, and 2 keeps the default 2. Any other
                                // index, for example 7, throws and is answered with the error
                                // "contentSensitivityIndex 7 not known to the
                                // SensitiveContentChannel."
                                if (index != 0) {
                                    if (index != 1) {
                                        if (index != 2) {
                                            // Thrown inside the try, so it becomes an error reply
                                            // through the catch below instead of escaping to the
                                            // caller.
                                            throw new IllegalArgumentException("contentSensitivityIndex " + index
                                                    + " not known to the SensitiveContentChannel.");
                                        }
                                    } else {
                                        requestedSensitivity = 1;
                                    }
                                } else {
                                    requestedSensitivity = 0;
                                }
                                controller.setContentSensitivity(requestedSensitivity);
                                result.success(null);
                            } catch (IllegalStateException | IllegalArgumentException e) {
                                String message = e.getMessage();
                                result.error("error", message, null);
                            }
                            break;
                        }
                        case 2: {
                            // Supported only on API level 35 and above. Older releases get false.
                            Boolean supported = Build.VERSION.SDK_INT >= 35 ? true : fallback;
                            result.success(supported);
                            break;
                        }
                        default:
                            result.notImplemented();
                            break;
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void stopFling() {
        ((NestedScrollView) target).q.abortAnimation();
    }

    @Override
    public Task sendCachedReports(Object messageCallback) {
        // A null settings object logs an error and returns a completed Task holding null, without
        // touching the reporter.
        AppSettings appSettings = (AppSettings) messageCallback;
        if (appSettings == null) {
            Logger.instance.error("Received null app settings at app startup. Cannot send cached reports", null);
            return Tasks.forResult(null);
        }
        ResultCallback callback = (ResultCallback) target;
        // The reporter is prepared before its sink is used, so the post below runs on a prepared
        // reporter.
        CrashReporter.prepare((CrashReporter) callback.reporter);
        CrashReporter reporter = (CrashReporter) callback.reporter;
        // The reporter's configured value is posted with a null first argument. The sent-reports
        // result is then completed, and the method returns an already-completed Task.
        reporter.sink.post(null, reporter.config.value);
        reporter.reportsSent.trySetResult(null);
        return Tasks.forResult(null);
    }

    @Override
    public void setMessageHandler(String string, BinaryMessageHandler handler, TaskQueue queue) {
        ((MessageRouter) target).setMessageHandler(string, handler, queue);
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoHelper.setFlags((ContentInfo.Builder) target, flags);
    }

    @Override
    public void setDefaultLogLevel(int level) {
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoHelper.setExtras((ContentInfo.Builder) target, bundle);
    }

    public void activateSystemCursor(String shape) {
        MouseCursorHandler handler = (MouseCursorHandler) target;
        CursorMap cursors = MouseCursorHandler.systemCursors;
        // Shape names that are not in the table fall back to this basic id.
        Integer basic = 1000;
        // The name-to-id table is built only on first use and kept in a static field, so every
        // handler shares the same table.
        if (cursors == null) {
            CursorMap map = new CursorMap(0);
            map.put("alias", 1010);
            Integer allScroll = 1013;
            map.put("allScroll", allScroll);
            map.put("basic", basic);
            map.put("cell", 1006);
            map.put("click", 1002);
            map.put("contextMenu", 1001);
            map.put("copy", 1011);
            Integer forbidden = 1012;
            map.put("forbidden", forbidden);
            map.put("grab", 1020);
            map.put("grabbing", 1021);
            map.put("help", 1003);
            // Several names share an id: `move` reuses the `allScroll` id, `noDrop` reuses
            // `forbidden`, and the resize names share four ids between them.
            map.put("move", allScroll);
            map.put("none", 0);
            map.put("noDrop", forbidden);
            map.put("precise", 1007);
            map.put("text", 1008);
            Integer horizontalResize = 1014;
            map.put("resizeColumn", horizontalResize);
            Integer verticalResize = 1015;
            map.put("resizeDown", verticalResize);
            Integer diagonalResize = 1016;
            map.put("resizeDownLeft", diagonalResize);
            Integer otherDiagonalResize = 1017;
            map.put("resizeDownRight", otherDiagonalResize);
            map.put("resizeLeft", horizontalResize);
            map.put("resizeLeftRight", horizontalResize);
            map.put("resizeRight", horizontalResize);
            map.put("resizeRow", verticalResize);
            map.put("resizeUp", verticalResize);
            map.put("resizeUpDown", verticalResize);
            map.put("resizeUpLeft", otherDiagonalResize);
            map.put("resizeUpRight", diagonalResize);
            map.put("resizeUpLeftDownRight", otherDiagonalResize);
            map.put("resizeUpRightDownLeft", diagonalResize);
            map.put("verticalText", 1009);
            map.put("wait", 1004);
            map.put("zoomIn", 1018);
            map.put("zoomOut", 1019);
            MouseCursorHandler.systemCursors = map;
        }
        // Looks up the shape id. For example, `grab` gives 1020, and an unlisted name such as
        // `pointer` gives 1000.
        int type = MouseCursorHandler.systemCursors.getOrDefault(shape, basic);
        IconView view = handler.view;
        // The id is turned into a platform system pointer icon using the view's context, and the
        // icon is applied to the handler's view.
        view.setPointerIcon(PointerIcon.getSystemIcon(((HostView) view).getContext(), type));
    }

    public void balance(ByteChunk chunk) {
        // Balanced chunks are pushed onto the stack held in `target`, merging with smaller entries
        // on top. Unbalanced chunks are split and their halves processed in order.
        if (chunk.isBalanced()) {
            int size = chunk.size();
            int[] lengths = RopeNode.minLengthByDepth;
            // Finds the depth bucket for the chunk size in the shared length table.
            int depth = Arrays.binarySearch(lengths, size);
            // For a size not in the table, binarySearch returns -(insertion point) - 1, and the
            // two steps turn that into insertion point - 1. For example, -5 (insertion point 4)
            // becomes -4 and then 3, the index of the largest entry below the size.
            if (depth < 0) {
                depth++;
                depth = -depth - 1;
            }
            // The entry one depth up is the threshold: a stack top shorter than this must be
            // merged before the chunk is pushed.
            int nextLength = lengths[depth + 1];
            Stack stack = (Stack) this.target;
            // The chunk is pushed as-is when the stack is empty or its top is already at least
            // `nextLength` long.
            if (!stack.isEmpty() && ((ByteChunk) stack.peek()).size() < nextLength) {
                int depthLength = lengths[depth];
                ByteChunk merged = (ByteChunk) stack.pop();
                // Keeps folding shorter entries under the popped top while they are below the
                // current depth's length. Each popped entry becomes the left side, which keeps the
                // original byte order.
                while (!stack.isEmpty() && ((ByteChunk) stack.peek()).size() < depthLength) {
                    ByteChunk left = (ByteChunk) stack.pop();
                    merged = new RopeNode(left, merged);
                }
                // The merged prefix goes on the left and the new chunk on the right, so the
                // combined node reads in the same order the chunks arrived.
                RopeNode node = new RopeNode(merged, chunk);
                // The new node keeps absorbing stack entries until the top is at least the
                // threshold for one depth above the node's own length. Each step recomputes the
                // depth from the growing total length.
                while (!stack.isEmpty()) {
                    int[] lengths2 = RopeNode.minLengthByDepth;
                    int nodeDepth = Arrays.binarySearch(lengths2, node.totalLength);
                    if (nodeDepth < 0) {
                        nodeDepth++;
                        nodeDepth = -nodeDepth - 1;
                    }
                    nodeDepth++;
                    int limit = lengths2[nodeDepth];
                    // Stops once the top is long enough, so stack entries stay ordered with longer
                    // ones further down.
                    if (((ByteChunk) stack.peek()).size() >= limit) {
                        break;
                    }
                    ByteChunk left = (ByteChunk) stack.pop();
                    node = new RopeNode(left, node);
                }
                stack.push(node);
                return;
            }
            // No merge needed: the balanced chunk becomes the new top.
            stack.push(chunk);
            return;
        }
        // Only rope nodes can be unbalanced. Any other chunk type reaching this point is rejected
        // with IllegalArgumentException.
        if (!(chunk instanceof RopeNode)) {
            throw new IllegalArgumentException("Has a new type of ByteString been created? Found " + chunk.getClass());
        }
        RopeNode node = (RopeNode) chunk;
        // Left is balanced before right, so the stack receives the pieces in byte order.
        balance(node.left);
        balance(node.right);
    }

    @Override
    public void updateClashMode(String mode) {
        // A null mode is ignored. Otherwise a MessageEmitter for it is passed with the engine's
        // scope and 3 to `s0_2.S`.
        if (mode != null) {
            RalsavoEngine engine = (RalsavoEngine) ((EngineWrapper) ((EngineSession) target).handle).engine;
            MessageEmitter emitter = new MessageEmitter(engine, mode, null);
            s0_2.S(engine.scope, null, emitter, 3);
        }
    }

    public String getStringResource(String key, String localeTag) {
        LocaleResources resources = (LocaleResources) target;
        Context context = resources.context;
        // With a locale tag, lookups go through a context built from a copy of the current
        // configuration with that locale. Without one, the original context is used.
        if (localeTag != null) {
            Locale locale = LocaleResources.localeOf(localeTag);
            Configuration configuration = new Configuration(resources.context.getResources().getConfiguration());
            configuration.setLocale(locale);
            context = resources.context.createConfigurationContext(configuration);
        }
        // The package name always comes from the original context, so resources are looked up in
        // the app's own package whichever context reads them.
        String packageName = resources.context.getPackageName();
        int identifier = context.getResources().getIdentifier(key, "string", packageName);
        // An identifier of 0 means no string resource has that name, so the method returns null
        // instead of throwing.
        if (identifier != 0) {
            return context.getResources().getString(identifier);
        }
        return null;
    }

    public void hideKeyboard() {
        View view = (View) target;
        // A null view makes this a no-op. Otherwise the input method manager is asked to hide the
        // keyboard for the view's window token.
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method"))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void writeConnectionEvents(ConnectionEvents connectionEvents) {
        // A null batch does nothing, and so does a batch whose iterator is null. In both cases
        // nothing is emitted.
        if (connectionEvents == null) {
            return;
        }
        ArrayList connections = new ArrayList();
        ConnectionEventIterator iterator = connectionEvents.iterator();
        if (iterator != null) {
            while (iterator.hasNext()) {
                ConnectionEvent event = iterator.next();
                if (event == null) {
                    continue;
                }
                Connection connection = event.getConnection();
                // An event without a connection is a closed-connection notice. It is kept only
                // when it has a non-empty id and a non-zero close time, and becomes a four-entry
                // map.
                if (connection == null) {
                    String id = event.getID();
                    if (id != null) {
                        if (id.length() > 0) {
                            Long closedAt = event.getClosedAt();
                            // The close record reuses the total-bytes keys but fills them with the
                            // event's uplink and downlink deltas.
                            if (closedAt != 0L) {
                                ConfigEntry closeMsg1 = new ConfigEntry("id", event.getID());
                                Long closedAt_ = event.getClosedAt();
                                ConfigEntry closeMsg3 = new ConfigEntry("closedAt", closedAt_);
                                Long delta = event.getUplinkDelta();
                                ConfigEntry uplinkMsg = new ConfigEntry("uplinkTotalBytes", delta);
                                Long delta1 = event.getDownlinkDelta();
                                ConfigEntry downlinkMsg = new ConfigEntry("downlinkTotalBytes", delta1);
                                connections.add(PairMaps.mapOf(new ConfigEntry[]{closeMsg1, closeMsg3, uplinkMsg, downlinkMsg}));
                                continue;
                            }
                        }
                    }
                    continue;
                }
                String builder = "";
                StringBuilder sb = new StringBuilder();
                Object chain;
                // Any throwable from reading the chain is wrapped as a failure result and then
                // treated as no chain. A failing connection still gets a map with an empty
                // `chain`.
                try {
                    chain = connection.chain();
                } catch (Throwable wVar) {
                    chain = ErrorWrap.failureOf(wVar);
                }

                if (chain instanceof FailureResult) {
                    chain = null;
                }
                StringIterator stringIterator = (StringIterator) chain;
                // Chain elements are joined with an arrow separator, so ["a", "b"] gives "a → b".
                // No chain gives an empty string.
                if (stringIterator != null) {
                    while (stringIterator.hasNext()) {
                        if (sb.length() > 0) {
                            sb.append(" \u2192 ");
                        }
                        String next = stringIterator.next();
                        if (next == null) {
                            continue;
                        }
                        sb.append(next);
                    }
                }
                // Every string field below is replaced with an empty string when null, so the
                // receiving side never sees null text.
                String sb2 = sb.toString();
                String id = connection.getID();
                if (id == null) {
                    id = "";
                }
                ConfigEntry idMsg = new ConfigEntry("id", id);
                String inbound = connection.getInbound();
                if (inbound == null) {
                    inbound = "";
                }
                ConfigEntry inboundMsg = new ConfigEntry("inbound", inbound);
                String inboundType = connection.getInboundType();
                if (inboundType == null) {
                    inboundType = "";
                }
                ConfigEntry inboundTypeMsg = new ConfigEntry("inboundType", inboundType);
                Integer ipVersion = connection.getIPVersion();
                ConfigEntry ipVersionMsg = new ConfigEntry("ipVersion", ipVersion);
                String network = connection.getNetwork();
                if (network == null) {
                    network = "";
                }
                ConfigEntry networkMsg = new ConfigEntry("network", network);
                String source = connection.getSource();
                if (source == null) {
                    source = "";
                }
                ConfigEntry sourceMsg = new ConfigEntry("source", source);
                String destination = connection.getDestination();
                if (destination == null) {
                    destination = "";
                }
                ConfigEntry destinationMsg = new ConfigEntry("destination", destination);
                String domain = connection.getDomain();
                if (domain == null) {
                    domain = "";
                }
                ConfigEntry domainMsg = new ConfigEntry("domain", domain);
                String protocol = connection.getProtocol();
                if (protocol == null) {
                    protocol = "";
                }
                ConfigEntry protocolMsg = new ConfigEntry("protocol", protocol);
                String outbound = connection.getOutbound();
                if (outbound == null) {
                    outbound = "";
                }
                ConfigEntry outboundMsg = new ConfigEntry("outbound", outbound);
                String outboundType = connection.getOutboundType();
                if (outboundType == null) {
                    outboundType = "";
                }
                ConfigEntry outboundTypeMsg = new ConfigEntry("outboundType", outboundType);
                Long createdAt = connection.getCreatedAt();
                ConfigEntry createdAtMsg = new ConfigEntry("createdAt", createdAt);
                Long uplinktotal = connection.getUplinkTotal();
                ConfigEntry uplinktotalMsg = new ConfigEntry("uplinkTotalBytes", uplinktotal);
                Long downlinktotal = connection.getDownlinkTotal();
                ConfigEntry downlinktotalMsg = new ConfigEntry("downlinkTotalBytes", downlinktotal);
                String rule = connection.getRule();
                // A null rule becomes the empty string held in `builder`.
                ConfigEntry ruleMsg = new ConfigEntry("rule", rule != null ? rule : builder);
                ConfigEntry builderMsg = new ConfigEntry("chain", sb2);

                ConfigEntry[] entries = new ConfigEntry[]{idMsg, inboundMsg, inboundTypeMsg, ipVersionMsg, networkMsg, sourceMsg, destinationMsg, domainMsg,
                        protocolMsg, outboundMsg, outboundTypeMsg, createdAtMsg, uplinktotalMsg,
                        downlinktotalMsg, ruleMsg, builderMsg};
                // A LinkedHashMap keeps the sixteen entries in the order listed, and it is sized
                // for sixteen entries.
                LinkedHashMap map = new LinkedHashMap<>(MapCapacity.of(16));
                PairMaps.putAll(map, entries);

                // `closedAt` is added only for connections with a non-zero close time, so open
                // connections have no such key.
                if (connection.getClosedAt() != 0L) {
                    map.put("closedAt", connection.getClosedAt());
                }
                connections.add(map);
            }
            // The batch is emitted only when at least one record was kept. A batch with only
            // skipped events emits nothing.
            if (!connections.isEmpty()) {
                RalsavoEngine engine = (RalsavoEngine) ((EngineWrapper) ((EngineSession) target).handle).engine;
                ListEmitter emitter = new ListEmitter(engine, connections, null);
                s0_2.S(engine.scope, null, emitter, 3);
            }
        }
    }

    @Override
    public void writeGroups(OutboundGroupIterator iterator) {
        // Only a null iterator is ignored. Otherwise the list is always emitted, even when it is
        // empty.
        if (iterator == null) {
            return;
        }
        ArrayList groups = new ArrayList();
        while (iterator.hasNext()) {
            OutboundGroup group = iterator.next();
            if (group == null) {
                continue;
            }
            ArrayList items = new ArrayList();
            OutboundGroupItemIterator groupItemIterator = group.getItems();
            // Each group's items become maps with tag, type, test delay and test time. Null items
            // are skipped and null strings become empty.
            if (groupItemIterator != null) {
                while (groupItemIterator.hasNext()) {
                    OutboundGroupItem item = groupItemIterator.next();
                    if (item == null) {
                        continue;
                    }
                    String tag = item.getTag();
                    // Missing tag and type become empty strings. The delay and time values are
                    // stored as returned.
                    ConfigEntry tagMsg = new ConfigEntry("tag", tag != null ? tag : "");
                    String type = item.getType();
                    ConfigEntry typeMsg = new ConfigEntry("type", type != null ? type : "");
                    Integer urlTestDelay = item.getURLTestDelay();
                    ConfigEntry urlTestDelayMsg = new ConfigEntry("urlTestDelayMs", urlTestDelay);
                    Long urlTestTime = item.getURLTestTime();
                    ConfigEntry times = new ConfigEntry("urlTestTime", urlTestTime);
                    items.add(PairMaps.mapOf(new ConfigEntry[]{tagMsg, typeMsg, urlTestDelayMsg, times}));
                }
            }
            String tag_ = group.getTag();
            ConfigEntry tagMsg = new ConfigEntry("tag", tag_ != null ? tag_ : "");
            String type_ = group.getType();
            ConfigEntry typeMsg = new ConfigEntry("type", type_ != null ? type_ : "");
            Boolean selectable = group.getSelectable();
            ConfigEntry selectableMsg = new ConfigEntry("selectable", selectable);
            String selected = group.getSelected();
            ConfigEntry selectedMsg = new ConfigEntry("selected", selected != null ? selected : "");
            Boolean isExpand = group.getIsExpand();
            ConfigEntry isExpandMsg = new ConfigEntry("isExpand", isExpand);
            ConfigEntry items_ = new ConfigEntry("items", items);

            // The item list is nested under `items`, after the group's own five fields.
            groups.add(PairMaps.mapOf(new ConfigEntry[]{tagMsg, typeMsg, selectableMsg, selectedMsg, isExpandMsg, items_}));
        }

        // Emitted with a JournalEmitter through `s0_2.S` on the engine's scope, like the other
        // batches.
        RalsavoEngine engine = (RalsavoEngine) ((EngineWrapper) ((EngineSession) target).handle).engine;
        JournalEmitter emitter = new JournalEmitter(engine, groups, null);
        s0_2.S(engine.scope, null, emitter, 3);
    }

    @Override
    public void writeLogs(LogIterator iterator) {
        if (iterator == null) {
            return;
        }
        ArrayList logs = new ArrayList();
        while (iterator.hasNext()) {
            LogEntry entry = iterator.next();
            if (entry == null) {
                continue;
            }
            int level = entry.getLevel();
            String levelName;
            // Numeric levels 0 to 3 and 5 to 6 map to names. Level 4 and any other value, for
            // example 9, fall to `info`.
            switch (level) {
                case 0:
                    levelName = "panic";
                    break;
                case 1:
                    levelName = "fatal";
                    break;
                case 2:
                    levelName = "error";
                    break;
                case 3:
                    levelName = "warn";
                    break;
                case 5:
                    levelName = "debug";
                    break;
                case 6:
                    levelName = "trace";
                    break;
                default:
                    levelName = "info";
                    break;
            }
            ConfigEntry msg = new ConfigEntry("level", levelName);
            String message = entry.getMessage();
            message = (message != null ? message : "");
            ConfigEntry msgMsg = new ConfigEntry("message", message);
            // The time is when this method reads the entry, not a time carried by the entry, so
            // every entry in one batch gets close timestamps.
            Long time = System.currentTimeMillis();
            ConfigEntry timeMsg = new ConfigEntry("time", time);

            logs.add(PairMaps.mapOf(new ConfigEntry[]{msg, msgMsg, timeMsg}));
        }
        // An empty batch, for example one holding only null entries, emits nothing.
        if (!logs.isEmpty()) {
            RalsavoEngine engine = (RalsavoEngine) ((EngineWrapper) ((EngineSession) target).handle).engine;
            ListFlowEmitter emitter = new ListFlowEmitter(engine, logs, null);
            s0_2.S(engine.scope, null, emitter, 3);
        }
    }

    @Override
    public void writeOutbounds(OutboundGroupItemIterator iterator) {
    }

    @Override
    public void writeStatus(StatusMessage message) {
        // A null status is ignored, so neither the stored stats nor the listeners change.
        if (message == null) {
            return;
        }
        ConfigEntry uplinksMsg = new ConfigEntry("uplinkBps", message.getUplink());
        ConfigEntry downlinksMsg = new ConfigEntry("downlinkBps", message.getDownlink());
        ConfigEntry uplinkTotalsMsg = new ConfigEntry("uplinkTotalBytes", message.getUplinkTotal());
        ConfigEntry downlinkTotalsMsg = new ConfigEntry("downlinkTotalBytes", message.getDownlinkTotal());
        ConfigEntry memoriesMsg = new ConfigEntry("memoryBytes", message.getMemory());
        ConfigEntry goroutinesMsg = new ConfigEntry("goroutines", message.getGoroutines());
        ConfigEntry inboundsMsg = new ConfigEntry("connectionsIn", message.getConnectionsIn());
        ConfigEntry outboundsMsg = new ConfigEntry("connectionsOut", message.getConnectionsOut());
        // Packs the eight counters into one map under fixed keys. The values are stored as
        // returned by the status message.
        Map stats = PairMaps.mapOf(new ConfigEntry[]{uplinksMsg, downlinksMsg, uplinkTotalsMsg, downlinkTotalsMsg,
                memoriesMsg, goroutinesMsg, inboundsMsg, outboundsMsg});

        ((EngineSession) target).stats = stats;

        // The same map stored on the session is the one emitted, so the session's `stats` already
        // holds the new values when the MapEmitter runs.
        RalsavoEngine engine = (RalsavoEngine) ((EngineWrapper) ((EngineSession) target).handle).engine;
        s0_2.S(engine.scope, null, new MapEmitter(engine, stats, null), 3);
    }

    public void showKeyboard() {
        View view = (View) target;
        if (view != null) {
            View focused;
            // An ordinary view that is not in edit mode and not a text editor does not take focus
            // itself. The currently focused view in its window is used instead.
            if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
                focused = view.getRootView().findFocus();
            } else {
                view.requestFocus();
                focused = view;
            }
            // With nothing focused, the root's content view is the fallback target.
            if (focused == null) {
                focused = view.getRootView().findViewById(android.R.id.content);
            }
            // The focus runnable is posted only when the chosen view's window has focus. Otherwise
            // nothing happens.
            if (focused != null && focused.hasWindowFocus()) {
                focused.post(new FocusRunnable(focused, 0));
            }
        }
    }

    /**
     * Same group-framing shape as the other writeGroup, for the second protobuf writer: the body
     * goes between calls with 3 and 4 for field `i`.
     */
    public void writeGroup(int i, Object value, d0_2 schema) throws IOException {
        S_2 messageLite = (S_2) value;
        p_2 protoOutput = (p_2) target;
        protoOutput.z(i, 3);
        schema.c(messageLite, protoOutput.a);
        protoOutput.z(i, 4);
    }

    @Override
    public void attachToRenderer(FlutterRenderer renderer) {
        ((RendererHolder) target).renderer = renderer;
    }

    /**
     * Kind 20 wraps the first protobuf output and stores this handler back in the output's `a`, so
     * the output and handler refer to each other.
     */
    public DelegateHandler(p1_2 output) {
        kind = 20;
        Charset charset = E1_2.a;
        this.target = output;
        output.a = this;
    }

    /**
     * Kind 19 does the same for the second protobuf output type, first passing the output with the
     * label "output" to `C_2.a`.
     */
    public DelegateHandler(p_2 output) {
        kind = 19;
        C_2.a(output, "output");
        this.target = output;
        output.a = this;
    }

    /**
     * Kind 4 gets an empty Stack, which is the stack `balance` pushes to and pops from. Every
     * other kind given here gets an empty HashSet.
     */
    public DelegateHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 4:
                target = new Stack<>();
                return;
            default:
                target = new HashSet<>();
                return;
        }
    }

    /**
     * Kind 9 starts a new content-info builder from clip data and a source value.
     */
    public DelegateHandler(ClipData data, int source) {
        kind = 9;
        target = ContentInfoHelper.newBuilder(data, source);
    }

    /**
     * Also kind 9, but the builder is seeded from an existing content info. A null wrapped info
     * throws NullPointerException before any builder is made.
     */
    public DelegateHandler(BuilderResult builder) {
        kind = 9;
        ContentInfoHelper.checkApi();
        ContentInfo info = builder.compat.getWrapped();
        Objects.requireNonNull(info);
        this.target = ContentInfoHelper.builderOf(info);
    }
}
