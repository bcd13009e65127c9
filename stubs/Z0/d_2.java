// Stands in for the companion of the image loader's request listener.
package Z0;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class d_2 {
    public d_2(DefaultConstructorMarker marker) {
    }
}
