// Stands in for the image loader's MemoryCache.Key.
package g1;

import java.util.Objects;

public final class x_2 {
    public final String key;

    public x_2(String key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object other) {
        // Compares the string alone; real keys can carry extra parts.
        return other instanceof x_2 && Objects.equals(key, ((x_2) other).key);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(key);
    }
}
