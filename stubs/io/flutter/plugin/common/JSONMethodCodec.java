// Stand-in for Flutter's io.flutter.plugin.common.JSONMethodCodec.
package io.flutter.plugin.common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.ByteBuffer;

public final class JSONMethodCodec implements MethodCodec {
    public static final JSONMethodCodec INSTANCE = new JSONMethodCodec();

    @Override
    public ByteBuffer encodeMethodCall(MethodCall call) {
        try {
            JSONObject map = new JSONObject();
            map.put("method", call.method);
            map.put("args", JSONObject.wrap(call.arguments));
            return JSONMessageCodec.INSTANCE.encodeMessage(map);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer message) {
        try {
            Object json = JSONMessageCodec.INSTANCE.decodeMessage(message);
            if (json instanceof JSONObject) {
                JSONObject map = (JSONObject) json;
                Object arguments = map.opt("args");
                // getString turns a method that is not a string into its string form here, where
                // Flutter rejects it as an invalid method call.
                return new MethodCall(map.getString("method"), arguments == JSONObject.NULL ? null : arguments);
            }
            throw new IllegalArgumentException("Invalid method call: " + json);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return JSONMessageCodec.INSTANCE.encodeMessage(new JSONArray().put(JSONObject.wrap(result)));
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        return JSONMessageCodec.INSTANCE.encodeMessage(new JSONArray()
                .put(code).put(JSONObject.wrap(message)).put(JSONObject.wrap(details)));
    }

    @Override
    public Object decodeEnvelope(ByteBuffer envelope) {
        try {
            Object json = JSONMessageCodec.INSTANCE.decodeMessage(envelope);
            if (json instanceof JSONArray) {
                JSONArray array = (JSONArray) json;
                if (array.length() == 1) {
                    return array.isNull(0) ? null : array.get(0);
                }
                if (array.length() == 3) {
                    Object details = array.get(2);
                    // getString coerces a code or message that is not a string here, where Flutter
                    // throws the invalid-envelope error instead.
                    throw new FlutterException(array.getString(0), array.isNull(1) ? null : array.getString(1),
                            details == JSONObject.NULL ? null : details);
                }
            }
            throw new IllegalArgumentException("Invalid envelope: " + json);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }
}
