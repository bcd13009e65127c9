// Stand-in for Firebase Crashlytics' custom keys builder under its obfuscated name.
package E3;

import java.util.LinkedHashMap;
import java.util.Map;

public final class e_2 {
    public final Map<String, String> a = new LinkedHashMap<>();
}
