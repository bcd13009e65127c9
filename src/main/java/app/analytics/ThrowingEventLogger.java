/*
 * Logger whose constructor keeps nothing from its argument and whose b method always throws.
 */
package app.analytics;

import b3.a_2;
import android.os.Bundle;

public class ThrowingEventLogger implements a_2 {
    public ThrowingEventLogger(V2.a_2 source) {}

    @Override
    public final void b(Bundle params) {
        throw null;
    }
}
