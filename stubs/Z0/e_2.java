// Stands in for the companion of the image loader's event listener factory.
package Z0;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class e_2 {
    public e_2(DefaultConstructorMarker marker) {
    }
}
