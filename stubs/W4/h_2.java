// Stands in for a library object with one installable callback a.
package W4;

public class h_2 {
    public D3.c_2 a;
}
