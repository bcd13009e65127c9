// Stands in for the image loader's empty bitmap reference counter.
package a1;

public final class d_2 implements c_2 {
    public static final d_2 a = new d_2();
}
