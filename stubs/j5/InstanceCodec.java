// Stand-in for the webview plug-in's pigeon codec: native objects travel as their instance identifiers.
package j5;

import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

public final class InstanceCodec extends StandardMessageCodec {
    private static final int INSTANCE = 128;

    private final InstanceManager instanceManager;

    public InstanceCodec(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }

    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
        if (value == null || value instanceof Boolean || value instanceof Number || value instanceof CharSequence
                || value instanceof byte[] || value instanceof int[] || value instanceof long[]
                || value instanceof double[] || value instanceof List || value instanceof Map) {
            super.writeValue(stream, value);
            return;
        }
        // Any other object is sent as its identifier, added to the manager when new.
        Long identifier = instanceManager.getIdentifierForStrongReference(value);
        if (identifier == null) {
            identifier = instanceManager.addHostCreatedInstance(value);
        }
        stream.write(INSTANCE);
        super.writeValue(stream, identifier);
    }

    @Override
    protected Object readValue(ByteBuffer buffer) {
        if (buffer.hasRemaining() && (buffer.get(buffer.position()) & 0xff) == INSTANCE) {
            buffer.get();
            Object identifier = super.readValue(buffer);
            return instanceManager.getInstance(((Number) identifier).longValue());
        }
        return super.readValue(buffer);
    }
}
