// Stand-in for Firebase's FirebaseApp: named apps, their options and components.
package com.google.firebase;

import Z2.CrashlyticsComponent;

import android.content.Context;

import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.FirebaseMessaging;

import d3.s_2;
import d3.y_2;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";
    private static final Map<String, FirebaseApp> apps = new HashMap<>();

    public final Context context;
    /** The app's name. */
    public final String name;
    /** The app's options. */
    public final FirebaseOptions options;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private FirebaseApp(Context context, String name, FirebaseOptions options) {
        this.context = context;
        this.name = name;
        this.options = options;
    }

    public static FirebaseApp initializeApp(Context context, FirebaseOptions options, String name) {
        synchronized (apps) {
            // The name is checked and stored exactly as given; Firebase trims it first.
            if (apps.containsKey(name)) {
                throw new IllegalStateException("FirebaseApp name " + name + " already exists!");
            }
            FirebaseApp app = new FirebaseApp(context.getApplicationContext() != null ? context.getApplicationContext() : context, name, options);
            apps.put(name, app);
            return app;
        }
    }

    /** The default app. */
    public static FirebaseApp getInstance() {
        synchronized (apps) {
            FirebaseApp app = apps.get(DEFAULT_APP_NAME);
            if (app == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Make sure to call FirebaseApp.initializeApp(Context) first.");
            }
            return app;
        }
    }

    /** Checks that the app was not deleted. */
    public void checkNotDeleted() {
        synchronized (apps) {
            if (apps.get(name) != this) {
                throw new IllegalStateException("FirebaseApp was deleted");
            }
        }
    }

    /** Whether automatic data collection is on by default: the app's stored setting, true when unset. */
    public Boolean isDataCollectionDefaultEnabled() {
        checkNotDeleted();
        // The preferences file here is keyed by the name alone; Firebase keys it by the app's
        // persistence key and, when the setting is unset, reads the manifest metadata before
        // defaulting to true.
        return context.getSharedPreferences("com.google.firebase.common.prefs:" + name, Context.MODE_PRIVATE)
                .getBoolean("firebase_data_collection_default_enabled", true);
    }

    /** The app's component of the given class, built on first use. */
    public Object get(Class<?> cls) {
        checkNotDeleted();
        synchronized (components) {
            Object component = components.get(cls);
            if (component == null) {
                // Only these two component classes are built here; any other class gives null,
                // where Firebase looks it up among all registered components.
                if (cls == CrashlyticsComponent.class) {
                    component = new CrashlyticsComponent(new s_2(new y_2(this)));
                } else if (cls == FirebaseMessaging.class) {
                    component = new FirebaseMessaging(this);
                }
                if (component != null) {
                    components.put(cls, component);
                }
            }
            return component;
        }
    }
}
