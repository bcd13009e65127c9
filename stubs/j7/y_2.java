// Stands in for Kotlin's kotlin.text.StringsKt under its obfuscated member names; hands on to it.
package j7;

import kotlin.text.StringsKt;

public final class y_2 {
    private y_2() {
    }

    public static boolean w(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
