// Stands in for Firebase Crashlytics' Logger: writes to the Android log under its tag.
package logging;

import android.util.Log;

public class Logger {
    public static final Logger instance = new Logger("FirebaseCrashlytics");

    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void debug(String message) {
        Log.d(tag, message);
    }

    public void error(String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
