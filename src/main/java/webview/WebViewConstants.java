/*
 * Exposes the shared ClientDefaults instance as the constant DEFAULT.
 */
package webview;

public interface WebViewConstants {

    ClientDefaults DEFAULT = ClientDefaults.INSTANCE;
}
