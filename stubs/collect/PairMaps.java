// Stand-in for Kotlin's mapOf / putAll over pairs under obfuscated names; keeps the given order.
package collect;

import results.ConfigEntry;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PairMaps {
    public static Map<Object, Object> mapOf(ConfigEntry[] entries) {
        LinkedHashMap<Object, Object> map = new LinkedHashMap<>(MapCapacity.of(entries.length));
        putAll(map, entries);
        return map;
    }

    @SuppressWarnings("unchecked")
    public static void putAll(Map map, ConfigEntry[] entries) {
        for (ConfigEntry entry : entries) {
            map.put(entry.first, entry.second);
        }
    }
}
