// Stands in for the image loader's DefaultRequestOptions; m is the default set.
package i1;

public final class c_2 {
    public static final c_2 m = new c_2(true, true);

    public final boolean allowHardware;
    public final boolean allowRgb565;

    public c_2(boolean allowHardware, boolean allowRgb565) {
        this.allowHardware = allowHardware;
        this.allowRgb565 = allowRgb565;
    }
}
