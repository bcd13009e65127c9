// Stand-in for Firebase Crashlytics' data collection arbiter: the collection flag kept in SharedPreferences.
package d3;

import com.google.firebase.FirebaseApp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class y_2 {
    public static final String PREFS_NAME = "com.google.firebase.crashlytics";
    public static final String FLAG_KEY = "firebase_crashlytics_collection_enabled";

    public final SharedPreferences a;
    public final FirebaseApp app;
    /** Lock for the data collection task d and its resolved flag e. */
    public final Object c = new Object();
    /** Completed while collection is enabled. */
    public TaskCompletionSource d = new TaskCompletionSource();
    public boolean e;
    /** Whether the flag came from the manifest. */
    public boolean f;
    /** The explicitly set flag, null when unset. */
    public Boolean g;

    public y_2(FirebaseApp app) {
        this.app = app;
        this.a = app.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.g = a.contains(FLAG_KEY) ? Boolean.valueOf(a.getBoolean(FLAG_KEY, true)) : null;
        synchronized (c) {
            if (a()) {
                d.trySetResult(null);
                e = true;
            }
        }
    }

    /** Whether collection is enabled: the set flag, else the app's default. */
    public synchronized boolean a() {
        return g != null ? g.booleanValue() : app.isDataCollectionDefaultEnabled().booleanValue();
    }
}
