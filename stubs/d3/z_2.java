// Stands in for library helpers under the obfuscated name z_2: pigeon's failure result.
package d3;

import B5.o_2;

import android.util.Log;

import app.bridge2.ChannelError;

public final class z_2 {
    /** A failed result carrying a ChannelError with the given code, message and details; logged as well. */
    public static o_2 r(String code, String message, String details) {
        Log.w("PigeonCallback", code + ": " + message);
        return o_2.failure(new ChannelError(code, message, details));
    }
}
