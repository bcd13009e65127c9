// Stands in for the image loader's ImageRequest: the data to load.
package i1;

public class i_2 {
    public final Object data;

    public i_2(Object data) {
        this.data = data;
    }
}
