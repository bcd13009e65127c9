// Stands in for Kotlin's EmptyList; n is the shared empty list.
package C5;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class I_2 {
    public static final List n = CollectionsKt.emptyList();
}
