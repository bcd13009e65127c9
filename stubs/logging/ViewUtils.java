// Stand-in for Firebase data transport's Logging helper: tagged Android log lines.
package logging;

import android.util.Log;

public final class ViewUtils {
    public static String getTag(String tag) {
        return "TRuntime." + tag;
    }

    public static void logDebug(String tag, String format, Object arg) {
        String fullTag = getTag(tag);
        if (Log.isLoggable(fullTag, Log.DEBUG)) {
            Log.d(fullTag, String.format(format, arg));
        }
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(getTag(tag), message, error);
    }
}
