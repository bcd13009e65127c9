// Stand-in for Firebase encoders' JSON data encoder settings: encoders by class, fallback, null handling.
package json;

import encoders.EncodingException;

import java.util.HashMap;
import java.util.Map;

public final class JsonEncoderConfig {
    /** Fails for a class that has no encoder. */
    public static final ObjectEncoder DEFAULT_FALLBACK_ENCODER = (value, context) -> {
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    };

    public final Map<Class<?>, ObjectEncoder> objectEncoders = new HashMap<>();
    public final Map<Class<?>, ValueEncoder> valueEncoders = new HashMap<>();
    public ObjectEncoder fallbackEncoder = DEFAULT_FALLBACK_ENCODER;
    public boolean ignoreNullValues;

    public JsonEncoderConfig registerEncoder(Class<?> type, ObjectEncoder encoder) {
        objectEncoders.put(type, encoder);
        valueEncoders.remove(type);
        return this;
    }

    public JsonEncoderConfig registerEncoder(Class<?> type, ValueEncoder encoder) {
        valueEncoders.put(type, encoder);
        objectEncoders.remove(type);
        return this;
    }
}
