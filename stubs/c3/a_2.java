// Stand-in for Firebase Crashlytics' listener registration interface under its obfuscated name.
package c3;

import com.google.firebase.messaging.j;

public interface a_2 {
    void a(j message);
}
