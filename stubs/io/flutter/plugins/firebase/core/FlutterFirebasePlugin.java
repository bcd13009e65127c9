// Stand-in for the Firebase core plug-in's interface of the other Firebase Flutter plug-ins.
package io.flutter.plugins.firebase.core;

import com.google.firebase.FirebaseApp;

import com.google.android.gms.tasks.Task;

public interface FlutterFirebasePlugin {
    /** The constants the plug-in gives Dart for the app (a Map). */
    Task getPluginConstantsForFirebaseApp(FirebaseApp firebaseApp);
}
