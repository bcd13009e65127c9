// Stands in for sing-box's libbox CommandServerHandler (core stand-in, in process).
package io.nekohasekai.libbox;

public interface CommandServerHandler {
    void serviceReload() throws Exception;

    void postServiceClose();

    SystemProxyStatus getSystemProxyStatus() throws Exception;

    void setSystemProxyEnabled(boolean enabled) throws Exception;
}
