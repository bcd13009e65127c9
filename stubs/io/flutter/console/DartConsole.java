// Stand-in for the Dart side of the Flutter engine: reads what Dart would send, one line at a time,
// and prints every reply and event that comes back.
//   CHANNEL METHOD JSONARGS   calls METHOD on a method channel (on a message channel, sends
//                             JSONARGS with "type" METHOD); byte arrays are written {"$bytes":"BASE64"};
//                             on a pigeon API (dev.flutter.pigeon.*), sends the JSONARGS list on CHANNEL.METHOD;
//                             a custom value of its codec (type 128 up) is written {"$TYPE":VALUE}
//   listen CHANNEL [JSONARGS] listens to an event channel; cancel CHANNEL stops listening
// Semantics actions that the engine hands the framework are printed as semanticsAction [node, action].
package io.flutter.console;

import android.util.Base64;

import async.ReplyFuture;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.JSONMethodCodec;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodCodec;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.common.StandardMethodCodec;

import messaging.MessageRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import platform.bridge.DelegateHandler;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DartConsole {
    /** The Dart side's messenger over its router. */
    private final DelegateHandler dart;
    private final PrintStream out;
    /** Replies still awaited. */
    private final List<ReplyFuture> pending = new ArrayList<>();

    public DartConsole(FlutterEngine engine, PrintStream out) {
        this.dart = new DelegateHandler(engine.dartExecutor.dartRouter, 1);
        this.out = out;
        dart.setMessageHandler("flutter/semantics", (message, reply) -> {
            print("semanticsAction " + toJson(StandardMessageCodec.INSTANCE.decodeMessage(message)));
            reply.reply(null);
        }, null);
    }

    /** Pigeon's codecs: a custom value (a native object's identifier, a data class's fields) is its type
     *  byte, 128 and up, then a standard value; here it is the map {"$TYPE": VALUE}. */
    public static final StandardMessageCodec PIGEON = new StandardMessageCodec() {
        @Override
        protected void writeValue(ByteArrayOutputStream stream, Object value) {
            if (value instanceof Map && ((Map<?, ?>) value).size() == 1) {
                Map.Entry<?, ?> entry = ((Map<?, ?>) value).entrySet().iterator().next();
                if (String.valueOf(entry.getKey()).matches("\\$\\d+")) {
                    stream.write(Integer.parseInt(((String) entry.getKey()).substring(1)));
                    value = entry.getValue();
                }
            }
            super.writeValue(stream, value);
        }

        @Override
        protected Object readValue(ByteBuffer buffer) {
            int type = buffer.hasRemaining() ? buffer.get(buffer.position()) & 0xff : 0;
            if (type < 128) {
                return super.readValue(buffer);
            }
            buffer.get();
            return Collections.singletonMap("$" + type, super.readValue(buffer));
        }
    };

    /** The codecs the Dart side declares: the framework's JSON channels, the accessibility messages,
     *  pigeon's APIs, and the standard method codec for every other channel. */
    static Object codecOf(String channel) {
        if (channel.startsWith("dev.flutter.pigeon.")) {
            return PIGEON;
        }
        switch (channel) {
            case "flutter/localization":
            case "flutter/textinput":
                return JSONMethodCodec.INSTANCE;
            case "flutter/accessibility":
                return StandardMessageCodec.INSTANCE;
            // Any other framework channel falls to the standard method codec here, while Flutter's
            // framework uses JSON codecs on flutter/platform, flutter/navigation, flutter/settings
            // and flutter/keyevent.
            default:
                return StandardMethodCodec.INSTANCE;
        }
    }

    public boolean hasPending() {
        pending.removeIf(ReplyFuture::isDone);
        return !pending.isEmpty();
    }

    public void handleLine(String line) {
        line = line.trim();
        if (line.isEmpty() || line.startsWith("#")) {
            return;
        }
        String[] parts = line.split("\\s+", 3);
        try {
            if ((parts[0].equals("listen") || parts[0].equals("cancel")) && parts.length >= 2) {
                stream(parts[0], parts[1], parts.length > 2 ? parts[2] : "null");
            } else if (parts.length >= 2) {
                call(parts[0], parts[1], parts.length > 2 ? parts[2] : "null");
            } else {
                print("usage: CHANNEL METHOD JSONARGS | listen CHANNEL [JSONARGS] | cancel CHANNEL");
            }
        } catch (JSONException | RuntimeException e) {
            print("bad input: " + e);
        }
    }

    private void call(String channel, String method, String json) throws JSONException {
        Object codec = codecOf(channel);
        if (codec == PIGEON) {
            ReplyFuture future = send(channel + "." + method, PIGEON.encodeMessage(parse(json, false)));
            future.thenAccept(reply -> print("reply " + channel + " " + method + " " + toJson(PIGEON.decodeMessage(reply))));
            return;
        }
        if (codec instanceof MessageCodec) {
            Object message = parse(json, false);
            Map<Object, Object> map = message instanceof Map ? (Map<Object, Object>) message : new HashMap<>();
            map.putIfAbsent("type", method);
            ReplyFuture future = send(channel, ((MessageCodec) codec).encodeMessage(map));
            future.thenAccept(reply -> print("reply " + channel + " " + method + " "
                    + toJson(reply == null ? null : ((MessageCodec) codec).decodeMessage(reply))));
            return;
        }
        MethodCodec methodCodec = (MethodCodec) codec;
        Object arguments = parse(json, codec instanceof JSONMethodCodec);
        ReplyFuture future = send(channel, methodCodec.encodeMethodCall(new MethodCall(method, arguments)));
        future.thenAccept(reply -> printEnvelope(methodCodec, channel + " " + method, reply));
    }

    private void stream(String verb, String channel, String json) throws JSONException {
        MethodCodec codec = (MethodCodec) codecOf(channel);
        if (verb.equals("listen")) {
            dart.setMessageHandler(channel, (event, reply) -> {
                try {
                    print("event " + channel + " " + toJson(codec.decodeEnvelope(event)));
                } catch (FlutterException e) {
                    print("event-error " + channel + " " + e.code + " " + toJson(e.getMessage()) + " " + toJson(e.details));
                }
                reply.reply(null);
            }, null);
        }
        ReplyFuture future = send(channel, codec.encodeMethodCall(new MethodCall(verb, parse(json, false))));
        future.thenAccept(reply -> {
            printEnvelope(codec, channel + " " + verb, reply);
            // The handler goes only once the cancel reply arrives, so events sent in between still
            // print; Dart's EventChannel removes its handler before it sends cancel.
            if (verb.equals("cancel")) {
                dart.setMessageHandler(channel, null, null);
            }
        });
    }

    private ReplyFuture send(String channel, ByteBuffer message) {
        ReplyFuture future = dart.sendMessage(new MessageRequest(channel, message));
        pending.add(future);
        return future;
    }

    private void printEnvelope(MethodCodec codec, String what, ByteBuffer reply) {
        if (reply == null) {
            print("notImplemented " + what);
            return;
        }
        try {
            print("reply " + what + " " + toJson(codec.decodeEnvelope(reply)));
        } catch (FlutterException e) {
            print("error " + what + " " + e.code + " " + toJson(e.getMessage()) + " " + toJson(e.details));
        }
    }

    private void print(String text) {
        synchronized (out) {
            out.println(text);
            out.flush();
        }
    }

    /** JSON text to the values Dart's codecs carry: Map, List, String, Integer/Long, Double, Boolean,
     *  byte[]; the JSON codec's channels keep org.json values. */
    static Object parse(String json, boolean keepJson) throws JSONException {
        Object value = new JSONTokener(json).nextValue();
        return keepJson ? value : fromJson(value);
    }

    static Object fromJson(Object value) throws JSONException {
        if (value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            if (object.length() == 1 && object.has("$bytes")) {
                return Base64.decode(object.getString("$bytes"), Base64.NO_WRAP);
            }
            Map<Object, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.get(i)));
            }
            return list;
        }
        return value;
    }

    static String toJson(Object value) {
        Object json = toJsonValue(value);
        if (json instanceof String) {
            return JSONObject.quote((String) json);
        }
        return String.valueOf(json);
    }

    private static Object toJsonValue(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof byte[]) {
            JSONObject bytes = new JSONObject();
            try {
                bytes.put("$bytes", Base64.encodeToString((byte[]) value, Base64.NO_WRAP));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return bytes;
        }
        if (value instanceof Map) {
            JSONObject object = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                try {
                    object.put(String.valueOf(entry.getKey()), toJsonValue(entry.getValue()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            return object;
        }
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List<?>) value) {
                array.put(toJsonValue(item));
            }
            return array;
        }
        return JSONObject.wrap(value);
    }
}
