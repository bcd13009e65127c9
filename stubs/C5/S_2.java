// Stands in for Kotlin's mapOf(vararg pairs) under its obfuscated name; hands on to it.
package C5;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class S_2 {
    public static Map d(Pair[] pairs) {
        return MapsKt.mapOf(pairs);
    }
}
