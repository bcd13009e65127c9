// Stand-in for Firebase Crashlytics' analytics event logger interface under its obfuscated name.
package b3;

import android.os.Bundle;

public interface a_2 {
    void b(Bundle params);
}
