// Stand-in for Kotlin's Result companion under its obfuscated name.
package results;

public final class StartResult {
    public static int value;
}
