// Stands in for kotlin-reflect's LazyJavaScope; b is its resolver context.
package t6;

public class x_2 {
    public final s6.b_2 b;

    public x_2(s6.b_2 b) {
        this.b = b;
    }
}
