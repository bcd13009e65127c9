// Stands in for the image loader's request listener.
package i1;

public interface j {
    void a(i_2 request);
}
