// Stands in for Kotlin's kotlin.jvm.internal.Intrinsics under its obfuscated member names; hands on to it.
package Q5;

import kotlin.jvm.internal.Intrinsics;

public class k_2 {
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void e(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void f(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static String i(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
