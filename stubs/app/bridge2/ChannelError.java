// Stand-in for the webview plug-in's pigeon FlutterError: an error with code, message and details for Dart.
package app.bridge2;

public class ChannelError extends RuntimeException {
    public final String code;
    public final Object details;

    public ChannelError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
