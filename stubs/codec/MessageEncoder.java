// Stand-in for the webview plug-in's pigeon argument list: the values of one callback, in order.
package codec;

import java.util.Arrays;
import java.util.List;

public final class MessageEncoder {
    public static List encode(Object... values) {
        return Arrays.asList(values);
    }
}
