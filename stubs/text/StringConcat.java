// Stand-in for Kotlin's string-building helpers (obfuscated library names).
package text;

public final class StringConcat {
    public static String surround(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String appendAll(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
