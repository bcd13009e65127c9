// Stands in for Kotlin's CollectionsKt under its obfuscated name: T copies an iterable to a list.
package C5;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class G_2 {
    public static <T> List<T> T(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }
}
