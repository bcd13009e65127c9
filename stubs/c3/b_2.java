// Stand-in for Firebase Crashlytics' default listener source under its obfuscated name: takes nothing on.
package c3;

import android.util.Log;

import com.google.firebase.messaging.j;

public class b_2 implements a_2 {
    @Override
    public void a(j message) {
        Log.d("FirebaseCrashlytics", "Could not register handler for breadcrumb events.");
    }
}
