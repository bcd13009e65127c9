/*
 * Logger that ignores the bundle and only passes a fixed skip message, with null as the second
 * argument, to g_2.b.b.
 */
package app.analytics;

import a3.g_2;

import b3.a_2;
import android.os.Bundle;

public class FirebaseSkipLogger implements a_2 {
    @Override
    public final void b(Bundle params) {
        g_2.b.b("Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
    }
}
