// Stand-in for Kotlin's mapCapacity under its obfuscated name: a HashMap capacity for n entries.
package collect;

public final class MapCapacity {
    public static int of(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }
}
