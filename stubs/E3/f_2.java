// Stand-in for Firebase Crashlytics' custom keys and values under its obfuscated name.
package E3;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class f_2 {
    public final Map<String, String> a;

    public f_2(e_2 builder) {
        this.a = Collections.unmodifiableMap(new LinkedHashMap<>(builder.a));
    }
}
