// Stands in for the image loader's bitmap reference counter.
package a1;

public interface c_2 {
}
