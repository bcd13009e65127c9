// Stands in for Kotlin's EmptyMap; n is the shared empty map.
package C5;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class J_2 {
    public static final Map n = MapsKt.emptyMap();
}
