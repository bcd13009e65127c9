// Stand-in for Firebase Crashlytics' Logger under its obfuscated name; hands on to logging.Logger.
package a3;

import android.util.Log;

import logging.Logger;

public class g_2 extends Logger {
    public static final g_2 b = new g_2();

    public g_2() {
        super("FirebaseCrashlytics");
    }

    /** Debug message. */
    public void b(String message, Throwable error) {
        Log.d(tag, message, error);
    }
}
