// Stands in for a library's merged callback: target is the object it calls back, kind which call.
package D3;

public final class c_2 {
    public final Object target;
    public final int kind;

    public c_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
