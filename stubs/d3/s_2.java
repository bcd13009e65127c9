// Stand-in for Firebase Crashlytics' core under its obfuscated name: holds the data collection arbiter
// and the crash manager that keeps the custom keys.
package d3;

public final class s_2 {
    public final y_2 b;
    public final E3.j crashManager = new E3.j();

    public s_2(y_2 arbiter) {
        this.b = arbiter;
    }
}
