// Stand-in for Firebase encoders' ObjectEncoder: writes an object's fields into the context.
package json;

import java.io.IOException;

public interface ObjectEncoder {
    void encode(Object value, JsonEncoderContext context) throws IOException;
}
