package webview;

/** The one shared instance behind WebViewConstants.DEFAULT. */
public final class ClientDefaults {
    public static final ClientDefaults INSTANCE = new ClientDefaults();

    private ClientDefaults() {
    }
}
