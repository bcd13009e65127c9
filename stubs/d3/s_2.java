// Stand-in for Firebase Crashlytics' core under its obfuscated name: holds the data collection arbiter.
package d3;

public final class s_2 {
    public final y_2 b;

    public s_2(y_2 arbiter) {
        this.b = arbiter;
    }
}
