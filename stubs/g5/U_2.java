// Stands in for the billing plug-in's callback outcome (obfuscated name): a value, or the failure c.
package g5;

public final class U_2 {
    public final Object a;
    public final Throwable c;

    public U_2(Object a, Throwable c) {
        this.a = a;
        this.c = c;
    }
}
