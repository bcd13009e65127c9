// Stand-in for Firebase encoders' JSON encoding context: writes objects as JSON with the encoders it is given.
package json;

import android.util.Base64;
import android.util.JsonWriter;

import encoders.EncodingException;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

public final class JsonEncoderContext {
    public final JsonWriter jsonWriter;
    private final Map<Class<?>, ObjectEncoder> objectEncoders;
    private final Map<Class<?>, ValueEncoder> valueEncoders;
    private final ObjectEncoder fallbackEncoder;
    private final boolean ignoreNullValues;
    /** Objects begun by a top-level add and not yet ended. */
    private int openObjects;

    public JsonEncoderContext(Writer writer, Map<Class<?>, ObjectEncoder> objectEncoders,
                              Map<Class<?>, ValueEncoder> valueEncoders, ObjectEncoder fallbackEncoder,
                              boolean ignoreNullValues) {
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    /** Starts the top-level object of value and writes its fields; endNesting closes it. */
    public JsonEncoderContext add(Object value) throws IOException {
        ObjectEncoder encoder = objectEncoders.get(value.getClass());
        if (encoder == null) {
            if (valueEncoders.containsKey(value.getClass())) {
                throw new EncodingException(value.getClass() + " is not an object and cannot be encoded at the top level");
            }
            encoder = fallbackEncoder;
        }
        jsonWriter.beginObject();
        openObjects++;
        encoder.encode(value, this);
        return this;
    }

    /** A named field. */
    public JsonEncoderContext add(String name, Object value) throws IOException {
        if (value == null && ignoreNullValues) {
            return this;
        }
        jsonWriter.name(name);
        writeValue(value);
        return this;
    }

    /** Ends the objects begun by add(Object). */
    public void endNesting() throws IOException {
        while (openObjects > 0) {
            jsonWriter.endObject();
            openObjects--;
        }
        jsonWriter.flush();
    }

    private void writeValue(Object value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
        } else if (value instanceof Number) {
            jsonWriter.value((Number) value);
        } else if (value instanceof Boolean) {
            jsonWriter.value((Boolean) value);
        } else if (value instanceof CharSequence) {
            jsonWriter.value(value.toString());
        } else if (value instanceof byte[]) {
            jsonWriter.value(Base64.encodeToString((byte[]) value, Base64.NO_WRAP));
        } else if (value instanceof Collection) {
            jsonWriter.beginArray();
            for (Object element : (Collection<?>) value) {
                writeValue(element);
            }
            jsonWriter.endArray();
        } else if (value instanceof Map) {
            jsonWriter.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Any key type is accepted and written through String.valueOf, whereas Firebase's
                // JSON encoder accepts only String keys and throws an EncodingException for any
                // other key type.
                add(String.valueOf(entry.getKey()), entry.getValue());
            }
            jsonWriter.endObject();
        } else if (value instanceof Enum) {
            jsonWriter.value(((Enum<?>) value).name());
        } else if (valueEncoders.containsKey(value.getClass())) {
            // A value encoder's result is always written as a JSON string here, whereas Firebase's
            // ValueEncoderContext can also write numbers, booleans and bytes.
            jsonWriter.value(valueEncoders.get(value.getClass()).encode(value));
        } else {
            ObjectEncoder encoder = objectEncoders.get(value.getClass());
            jsonWriter.beginObject();
            (encoder != null ? encoder : fallbackEncoder).encode(value, this);
            jsonWriter.endObject();
        }
    }
}
