// Stands in for sing-box's libbox InterfaceUpdateListener (core stand-in, in process).
package io.nekohasekai.libbox;

public interface InterfaceUpdateListener {
    void updateDefaultInterface(String interfaceName, int interfaceIndex, boolean isExpensive, boolean isConstrained);
}
