// Stand-in for Flutter's io.flutter.plugin.common.StandardMethodCodec.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class StandardMethodCodec implements MethodCodec {
    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec(StandardMessageCodec.INSTANCE);

    private final StandardMessageCodec messageCodec;

    public StandardMethodCodec(StandardMessageCodec messageCodec) {
        this.messageCodec = messageCodec;
    }

    @Override
    public ByteBuffer encodeMethodCall(MethodCall call) {
        List<Object> parts = new ArrayList<>();
        parts.add(call.method);
        parts.add(call.arguments);
        return encodeParts(parts);
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer message) {
        List<?> parts = decodeParts(message);
        if (parts.size() == 2 && parts.get(0) instanceof String) {
            return new MethodCall((String) parts.get(0), parts.get(1));
        }
        throw new IllegalArgumentException("Method call corrupted");
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        List<Object> parts = new ArrayList<>();
        // Flutter's codec writes this success flag, and the error flag below, as one raw byte
        // ahead of the values. This stub writes it as a codec-encoded Integer, so its envelopes do
        // not share Flutter's byte layout, and decodeEnvelope reads the flag back the same way.
        parts.add(0);
        parts.add(result);
        return encodeParts(parts);
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        List<Object> parts = new ArrayList<>();
        parts.add(1);
        parts.add(code);
        parts.add(message);
        parts.add(details);
        return encodeParts(parts);
    }

    @Override
    public Object decodeEnvelope(ByteBuffer envelope) {
        List<?> parts = decodeParts(envelope);
        if (parts.size() == 2 && Integer.valueOf(0).equals(parts.get(0))) {
            return parts.get(1);
        }
        if (parts.size() == 4 && Integer.valueOf(1).equals(parts.get(0))) {
            throw new FlutterException((String) parts.get(1), (String) parts.get(2), parts.get(3));
        }
        throw new IllegalArgumentException("Envelope corrupted");
    }

    /** An envelope is its parts written one after another, read back the same way. */
    private ByteBuffer encodeParts(List<Object> parts) {
        java.io.ByteArrayOutputStream stream = new java.io.ByteArrayOutputStream();
        for (Object part : parts) {
            messageCodec.writeValue(stream, part);
        }
        byte[] bytes = stream.toByteArray();
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes);
        buffer.rewind();
        return buffer;
    }

    private List<?> decodeParts(ByteBuffer buffer) {
        buffer.order(ByteOrder.nativeOrder());
        List<Object> parts = new ArrayList<>();
        while (buffer.hasRemaining()) {
            parts.add(messageCodec.readValue(buffer));
        }
        return parts;
    }
}
