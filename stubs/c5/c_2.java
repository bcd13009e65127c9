// Stand-in for the Firebase core Flutter plug-in under its obfuscated name.
package c5;

import com.google.firebase.FirebaseOptions;

import java.util.HashMap;

public final class c_2 {
    /** Custom auth domains by app name. */
    public static final HashMap p = new HashMap();

    /** The options as the pigeon message carries them. */
    public static g_2 c(FirebaseOptions options) {
        g_2 result = new g_2();
        result.apiKey = options.apiKey;
        result.appId = options.applicationId;
        result.messagingSenderId = options.gcmSenderId;
        result.projectId = options.projectId;
        result.databaseURL = options.databaseUrl;
        result.storageBucket = options.storageBucket;
        return result;
    }
}
