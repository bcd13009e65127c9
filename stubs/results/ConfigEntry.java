// Stand-in for Kotlin's Pair under its obfuscated name: one key and its value.
package results;

public final class ConfigEntry {
    public final Object first;
    public final Object second;

    public ConfigEntry(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
