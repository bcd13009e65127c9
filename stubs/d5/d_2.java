// Stand-in for the Firebase Crashlytics Flutter plug-in under its obfuscated name.
package d5;

import S2.g_2;

import android.content.Context;
import android.content.SharedPreferences;

import d3.y_2;

public class d_2 {
    /** Whether collection is on for the app: the stored flag, else the app's data collection default. */
    public static Boolean a(d_2 plugin, g_2 app) {
        SharedPreferences prefs = app.context.getSharedPreferences(y_2.PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs.contains(y_2.FLAG_KEY)) {
            return prefs.getBoolean(y_2.FLAG_KEY, true);
        }
        return app.k();
    }
}
