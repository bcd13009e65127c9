// Stands in for Kotlin's kotlin.Unit under its obfuscated name (the one value, a).
package B5;

public final class u_2 {
    public static final u_2 a = new u_2();

    private u_2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
