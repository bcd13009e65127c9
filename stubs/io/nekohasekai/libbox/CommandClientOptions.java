// Stands in for sing-box's libbox CommandClientOptions (core stand-in, in process).
package io.nekohasekai.libbox;

/** How often a command client is sent the status, in milliseconds. */
public final class CommandClientOptions {
    public long statusInterval = 1000L;
}
