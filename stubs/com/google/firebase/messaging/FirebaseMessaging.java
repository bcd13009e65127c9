// Stand-in for Firebase Messaging's entry point: the auto-init flag of an app.
package com.google.firebase.messaging;

import com.google.firebase.FirebaseApp;

import android.content.Context;
import android.content.SharedPreferences;

public class FirebaseMessaging {
    public final FirebaseApp app;
    /** The auto-init setting. */
    public final AutoInit e;

    public FirebaseMessaging(FirebaseApp app) {
        this.app = app;
        this.e = new AutoInit(app);
    }

    /** The instance of the default app. */
    public static FirebaseMessaging c() {
        return (FirebaseMessaging) FirebaseApp.getInstance().get(FirebaseMessaging.class);
    }

    /** Sets whether the token is generated automatically. */
    public void i(boolean enabled) {
        e.a(enabled);
    }

    public static final class AutoInit {
        private static final String KEY = "auto_init";
        private final FirebaseApp app;
        private final SharedPreferences prefs;

        AutoInit(FirebaseApp app) {
            this.app = app;
            this.prefs = app.context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
        }

        synchronized void a(boolean enabled) {
            prefs.edit().putBoolean(KEY, enabled).apply();
        }

        /** The stored flag, else the app's data collection default. */
        public synchronized boolean b() {
            return prefs.contains(KEY) ? prefs.getBoolean(KEY, true) : app.isDataCollectionDefaultEnabled().booleanValue();
        }
    }
}
