// Stands in for the image loader's ComponentRegistry (no extra components).
package Z0;

public final class b_2 {
}
