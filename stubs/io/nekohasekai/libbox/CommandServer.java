// Stands in for sing-box's libbox CommandServer (core stand-in, in process).
package io.nekohasekai.libbox;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The in-process command server: one per process, serving its attached command clients. */
public final class CommandServer {
    static volatile CommandServer running;

    final CommandServerHandler handler;
    final PlatformInterface platform;
    volatile BoxService service;
    private final List<CommandClient> clients = new CopyOnWriteArrayList<>();

    public CommandServer(CommandServerHandler handler, PlatformInterface platform) {
        this.handler = handler;
        this.platform = platform;
    }

    /**
     * Unlike the core's server, which listens on a socket, start only claims the one static slot
     * per process, and a second start throws the core's bind error text until close clears the
     * slot.
     */
    public void start() throws Exception {
        synchronized (CommandServer.class) {
            if (running != null) {
                throw new Exception("listen command server: address already in use");
            }
            running = this;
        }
    }

    public void close() {
        synchronized (CommandServer.class) {
            if (running == this) {
                running = null;
            }
        }
        setService(null);
        for (CommandClient client : clients) {
            client.serverClosed();
        }
        clients.clear();
    }

    /** Serves the given core, or none; attached clients get its state afresh. */
    public void setService(BoxService newService) {
        BoxService old = service;
        if (old != null) {
            old.server = null;
        }
        service = newService;
        if (newService != null) {
            newService.server = this;
            for (CommandClient client : clients) {
                client.initialize(newService);
            }
        }
    }

    void attach(CommandClient client) {
        clients.add(client);
        BoxService s = service;
        if (s != null) {
            client.initialize(s);
        }
    }

    void detach(CommandClient client) {
        clients.remove(client);
    }

    BoxService requireService() throws Exception {
        BoxService s = service;
        if (s == null) {
            throw new Exception("service not ready");
        }
        return s;
    }

    void writeLogs(List<LogEntry> entries) {
        for (CommandClient client : clients) {
            client.handler.writeLogs(Iterators.logs(entries));
        }
    }

    void writeGroups() {
        BoxService s = service;
        if (s != null) {
            for (CommandClient client : clients) {
                client.handler.writeGroups(Iterators.groups(s.groups()));
            }
        }
    }

    void updateClashMode(String mode) {
        for (CommandClient client : clients) {
            client.handler.updateClashMode(mode);
        }
    }

    void writeConnectionEvents(List<ConnectionEvent> events) {
        for (CommandClient client : clients) {
            client.handler.writeConnectionEvents(new ConnectionEvents(events));
        }
    }
}
