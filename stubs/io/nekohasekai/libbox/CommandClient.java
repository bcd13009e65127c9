// Stands in for sing-box's libbox CommandClient (core stand-in, in process).
package io.nekohasekai.libbox;

/**
 * A command client. With a handler it attaches to the running command server and is sent status,
 * logs, groups, clash modes and connections; without one (standalone) it only runs tests.
 */
public final class CommandClient {
    final CommandClientHandler handler;
    private final CommandClientOptions options;
    private volatile CommandServer server;
    private Thread statusThread;
    /** Stops the test this client runs, if any. */
    private volatile Runnable stopTest;
    private volatile boolean disconnected;

    CommandClient(CommandClientHandler handler, CommandClientOptions options) {
        this.handler = handler;
        this.options = options == null ? new CommandClientOptions() : options;
    }

    public void connect() throws Exception {
        // Unlike the core's client, which dials the command server over a socket, this looks up
        // the server running in the same process; with none it throws the core's dial error text.
        CommandServer s = CommandServer.running;
        if (s == null) {
            throw new Exception("dial command server: connection refused");
        }
        server = s;
        handler.connected();
        s.attach(this);
        Thread thread = new Thread(this::sendStatus, "libbox-status");
        thread.setDaemon(true);
        statusThread = thread;
        thread.start();
    }

    public void disconnect() throws Exception {
        disconnected = true;
        Runnable stop = stopTest;
        if (stop != null) {
            stop.run();
        }
        CommandServer s = server;
        server = null;
        if (s != null) {
            s.detach(this);
        }
        Thread thread = statusThread;
        statusThread = null;
        if (thread != null) {
            thread.interrupt();
        }
    }

    void serverClosed() {
        if (server != null) {
            server = null;
            Thread thread = statusThread;
            if (thread != null) {
                thread.interrupt();
            }
            handler.disconnected("command server closed");
        }
    }

    void initialize(BoxService service) {
        handler.clearLogs();
        handler.setDefaultLogLevel(Math.max(service.logLevel, 0));
        handler.writeLogs(Iterators.logs(service.logSnapshot()));
        handler.initializeClashMode(Iterators.strings(service.clashModes), service.clashMode);
        handler.writeGroups(Iterators.groups(service.groups()));
        handler.writeConnectionEvents(new ConnectionEvents(service.connectionSnapshot()));
    }

    private void sendStatus() {
        while (server != null && !Thread.currentThread().isInterrupted()) {
            BoxService service = server == null ? null : server.service;
            StatusMessage status = service == null ? new StatusMessage() : service.status();
            handler.writeStatus(status);
            try {
                Thread.sleep(options.statusInterval);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private CommandServer requireServer() throws Exception {
        CommandServer s = server != null ? server : CommandServer.running;
        if (s == null) {
            throw new Exception("dial command server: connection refused");
        }
        return s;
    }

    public void closeConnections() throws Exception {
        requireServer().requireService().closeConnections();
    }

    public void closeConnection(String id) throws Exception {
        requireServer().requireService().closeConnection(id);
    }

    public void selectOutbound(String groupTag, String outboundTag) throws Exception {
        requireServer().requireService().selectOutbound(groupTag, outboundTag);
    }

    public void urlTest(String groupTag) throws Exception {
        requireServer().requireService().urlTest(groupTag);
    }

    public void setClashMode(String mode) throws Exception {
        requireServer().requireService().setClashMode(mode);
    }

    public void serviceReload() throws Exception {
        requireServer().handler.serviceReload();
    }

    public void serviceClose() throws Exception {
        requireServer().handler.postServiceClose();
    }

    public SystemProxyStatus getSystemProxyStatus() throws Exception {
        return requireServer().handler.getSystemProxyStatus();
    }

    public void setSystemProxyEnabled(boolean enabled) throws Exception {
        requireServer().handler.setSystemProxyEnabled(enabled);
    }

    /** Runs a STUN test to server and returns when it ends or the client disconnects. */
    public void startSTUNTest(String server, String outboundTag, STUNTestHandler handler) throws Exception {
        STUNTest test = new STUNTest();
        stopTest = test::cancel;
        if (disconnected) {
            test.cancel();
        }
        test.start(server, handler);
    }

    /** Runs a network quality test and returns when it ends or the client disconnects. */
    public void startNetworkQualityTest(String configURL, String outboundTag, boolean serial, int maxRuntimeSeconds,
                                        boolean http3, NetworkQualityTestHandler handler) throws Exception {
        NetworkQualityTest test = new NetworkQualityTest();
        stopTest = test::cancel;
        if (disconnected) {
            test.cancel();
        }
        test.start(configURL, serial, maxRuntimeSeconds, http3, handler);
    }
}
