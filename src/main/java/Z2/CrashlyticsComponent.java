package Z2;

import com.google.firebase.FirebaseApp;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.TaskCompletionSource;

import d3.s_2;
import d3.y_2;

public final class CrashlyticsComponent {
    public final s_2 core;

    public CrashlyticsComponent(s_2 core) {
        this.core = core;
    }

    public static CrashlyticsComponent getInstance() {
        // Throws instead of returning null when the registry has no instance of this class.
        CrashlyticsComponent crashlyticsComponent = (CrashlyticsComponent) FirebaseApp.getInstance().get(CrashlyticsComponent.class);
        if (crashlyticsComponent != null) {
            return crashlyticsComponent;
        }
        throw new NullPointerException("FirebaseCrashlytics component is not present.");
    }

    // Stores the flag, then completes or replaces the pending task to match it
    public final void setCollectionEnabled(Boolean enabled) {
        y_2 arbiter = this.core.b;
        synchronized (arbiter) {
            arbiter.f = false;
            arbiter.g = enabled;
            SharedPreferences.Editor editor = arbiter.a.edit();
            // A null enabled throws here, after f and g have already been changed.
            editor.putBoolean("firebase_crashlytics_collection_enabled", enabled.booleanValue());
            // apply() writes to disk in the background. The in-memory g is already updated.
            editor.apply();
            synchronized (arbiter.c) {
                // d is completed at most once per enabled period, and e records that. When a()
                // turns false, a fresh TaskCompletionSource replaces the completed task.
                if (arbiter.a()) {
                    if (!arbiter.e) {
                        arbiter.d.trySetResult(null);
                        arbiter.e = true;
                    }
                } else if (arbiter.e) {
                    arbiter.d = new TaskCompletionSource();
                    arbiter.e = false;
                }
            }
        }
    }
}
