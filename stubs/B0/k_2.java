// Stand-in for Kotlin's string-building helper under its obfuscated name; hands on to StringConcat.
package B0;

import text.StringConcat;

public final class k_2 {
    public static String i(int value, String prefix, String suffix) {
        return StringConcat.surround(value, prefix, suffix);
    }
}
