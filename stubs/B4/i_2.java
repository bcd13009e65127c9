// Stands in for a library's merged two-field holder: o is the held object, kind what it stands for (17: an image request listener factory).
package B4;

public final class i_2 {
    public final Object o;
    public final int kind;

    public i_2(Object o, int kind) {
        this.o = o;
        this.kind = kind;
    }
}
