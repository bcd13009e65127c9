// Stands in for kotlin-reflect's LazyJavaResolverContext; a holds its components.
package s6;

public final class b_2 {
    public final a_2 a;

    public b_2(a_2 a) {
        this.a = a;
    }
}
