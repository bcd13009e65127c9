// Stands in for Kotlin's CollectionsKt.listOf(vararg) under its obfuscated name; hands on to it.
package C5;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class w_2 {
    public static List f(Object... elements) {
        return CollectionsKt.listOf(elements);
    }
}
