// Stands in for sing-box's libbox SetupOptions (core stand-in, in process).
package io.nekohasekai.libbox;

public final class SetupOptions {
    public String basePath = "";
    public String workingPath = "";
    public String tempPath = "";
    public boolean fixAndroidStack;
    public boolean debug;
    public int commandServerListenPort;
    public String commandServerSecret = "";
    public int logMaxLines = 3000;
    public boolean oomKillerEnabled;
    public long oomMemoryLimit;
    public boolean oomKillerDisabled;
}
