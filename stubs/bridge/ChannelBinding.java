// Stand-in for the webview plug-in's pigeon JavaScriptChannel API: holds its registrar.
package bridge;

public class ChannelBinding {
    public final Object target;

    public ChannelBinding(InstanceManagerHost registrar) {
        this.target = registrar;
    }
}
