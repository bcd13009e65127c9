// Stands in for sing-box's libbox ConnectionOwner (core stand-in, in process).
package io.nekohasekai.libbox;

public final class ConnectionOwner {
    public int userId = -1;
    public String userName = "";
    public String processPath = "";
    public String androidPackageName = "";
}
