// Stand-in for the webview plug-in's pigeon WebViewClient API under its obfuscated name: holds the registrar.
package app.bridge2;

public class H0_2 {
    public final j5.i_2 a;

    public H0_2(j5.i_2 registrar) {
        this.a = registrar;
    }
}
