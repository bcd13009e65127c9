// Stands in for sing-box's libbox BoxService (core stand-in, in process).
package io.nekohasekai.libbox;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One started core. Groups, clash modes and the system proxy come from its config; URL tests
 * open real connections to the outbounds' servers and show up as connections.
 */
public final class BoxService {
    private static final List<String> LEVELS = Arrays.asList("panic", "fatal", "error", "warn", "info", "debug", "trace");

    final JSONObject config;
    final PlatformInterface platform;
    final List<String> clashModes = new ArrayList<>();
    volatile String clashMode;
    final Map<String, String> selected = new LinkedHashMap<>();
    final Map<String, long[]> urlTests = new LinkedHashMap<>();
    final Map<String, Connection> connections = new LinkedHashMap<>();
    final List<LogEntry> logs = new ArrayList<>();
    final int logLevel;
    volatile boolean systemProxyEnabled;
    volatile CommandServer server;
    private final InterfaceUpdateListener interfaceListener = (name, index, expensive, constrained) ->
            log(4, name.isEmpty() ? "no default interface" : "updated default interface " + name + ", index " + index);
    private long startedAt;
    private boolean started;

    BoxService(JSONObject config, PlatformInterface platform) {
        this.config = config;
        this.platform = platform;
        JSONObject log = config.optJSONObject("log");
        // sing-box rejects an unknown level name. Here indexOf gives -1 for it, which, like
        // "disabled", drops every entry. For example, "warn" gives 3, so info entries (4) are
        // dropped.
        int level = log == null ? 4 : LEVELS.indexOf(log.optString("level", "info"));
        logLevel = log != null && log.optBoolean("disabled") ? -1 : level;
        LinkedHashSet<String> modes = new LinkedHashSet<>();
        JSONObject route = config.optJSONObject("route");
        collectModes(route == null ? null : route.optJSONArray("rules"), modes);
        JSONObject experimental = config.optJSONObject("experimental");
        JSONObject clashApi = experimental == null ? null : experimental.optJSONObject("clash_api");
        String defaultMode = clashApi == null ? "" : clashApi.optString("default_mode");
        if (defaultMode.isEmpty()) {
            defaultMode = "Rule";
        }
        clashModes.add(defaultMode);
        for (String mode : modes) {
            if (!mode.equalsIgnoreCase(defaultMode)) {
                clashModes.add(mode);
            }
        }
        clashMode = defaultMode;
        JSONObject proxyInbound = systemProxyInbound();
        systemProxyEnabled = proxyInbound != null && proxyInbound.optBoolean("set_system_proxy");
    }

    private static void collectModes(JSONArray rules, LinkedHashSet<String> modes) {
        for (int i = 0; rules != null && i < rules.length(); i++) {
            JSONObject rule = rules.optJSONObject(i);
            if (rule == null) {
                continue;
            }
            if (!rule.optString("clash_mode").isEmpty()) {
                modes.add(rule.optString("clash_mode"));
            }
            collectModes(rule.optJSONArray("rules"), modes);
        }
    }

    public synchronized void start() throws Exception {
        if (started) {
            throw new Exception("service already started");
        }
        long begin = System.currentTimeMillis();
        JSONArray inbounds = config.optJSONArray("inbounds");
        for (int i = 0; inbounds != null && i < inbounds.length(); i++) {
            JSONObject inbound = inbounds.getJSONObject(i);
            if (inbound.optString("type").equals("tun")) {
                // sing-box runs its network stack on the tun descriptor and opens listeners for
                // the other inbounds. This stub only checks the descriptor and logs it, and for
                // other inbounds it only logs "started".
                int fd = platform == null ? -1 : platform.openTun(new TunOptions(inbound));
                if (fd < 0) {
                    throw new Exception("start inbound/tun[" + inbound.optString("tag") + "]: open interface: platform gave no tun");
                }
                log(4, "inbound/tun[" + inbound.optString("tag") + "]: started at fd " + fd);
            } else {
                log(4, "inbound/" + inbound.optString("type") + "[" + inbound.optString("tag") + "]: started");
            }
        }
        if (platform != null) {
            platform.startDefaultInterfaceMonitor(interfaceListener);
        }
        started = true;
        startedAt = System.currentTimeMillis();
        log(4, "sing-box started (" + (startedAt - begin) / 1000.0 + "s)");
    }

    public synchronized void close() throws Exception {
        if (!started) {
            return;
        }
        started = false;
        closeConnections();
        if (platform != null) {
            platform.closeDefaultInterfaceMonitor(interfaceListener);
        }
        log(4, "sing-box closed");
    }

    void log(int level, String message) {
        if (level > logLevel) {
            return;
        }
        LogEntry entry = new LogEntry(level, message);
        synchronized (logs) {
            logs.add(entry);
            int max = Math.max(1, Libbox.setupOptions.logMaxLines);
            while (logs.size() > max) {
                logs.remove(0);
            }
        }
        CommandServer s = server;
        if (s != null) {
            s.writeLogs(Collections.singletonList(entry));
        }
    }

    List<LogEntry> logSnapshot() {
        synchronized (logs) {
            return new ArrayList<>(logs);
        }
    }

    private List<JSONObject> outbounds() {
        List<JSONObject> out = new ArrayList<>();
        JSONArray array = config.optJSONArray("outbounds");
        for (int i = 0; array != null && i < array.length(); i++) {
            out.add(array.optJSONObject(i));
        }
        return out;
    }

    private JSONObject outbound(String tag) {
        for (JSONObject outbound : outbounds()) {
            if (outbound.optString("tag").equals(tag)) {
                return outbound;
            }
        }
        return null;
    }

    private static List<String> members(JSONObject group) {
        List<String> out = new ArrayList<>();
        JSONArray array = group.optJSONArray("outbounds");
        for (int i = 0; array != null && i < array.length(); i++) {
            out.add(array.optString(i));
        }
        return out;
    }

    private static boolean isGroup(JSONObject outbound) {
        String type = outbound.optString("type");
        return type.equals("selector") || type.equals("urltest");
    }

    synchronized List<OutboundGroup> groups() {
        List<OutboundGroup> groups = new ArrayList<>();
        for (JSONObject outbound : outbounds()) {
            if (!isGroup(outbound)) {
                continue;
            }
            List<OutboundGroupItem> items = new ArrayList<>();
            for (String tag : members(outbound)) {
                JSONObject member = outbound(tag);
                long[] test = urlTests.get(tag);
                items.add(new OutboundGroupItem(tag, member == null ? "" : member.optString("type"),
                        test == null ? 0 : (int) test[0], test == null ? 0L : test[1]));
            }
            String tag = outbound.optString("tag");
            groups.add(new OutboundGroup(tag, outbound.optString("type"), outbound.optString("type").equals("selector"),
                    now(outbound), items));
        }
        return groups;
    }

    /** A selector's choice, else its default, else its first member; a urltest's fastest tested member. */
    private String now(JSONObject group) {
        List<String> members = members(group);
        String tag = group.optString("tag");
        if (group.optString("type").equals("urltest")) {
            String best = members.isEmpty() ? "" : members.get(0);
            long bestDelay = Long.MAX_VALUE;
            for (String member : members) {
                long[] test = urlTests.get(member);
                // sing-box keeps a urltest group's current pick unless another member beats it by
                // more than the group's tolerance. This stub always takes the smallest positive
                // delay, so ties go to the earlier member. When no member has a positive delay,
                // the group falls back to the first member.
                if (test != null && test[0] > 0 && test[0] < bestDelay) {
                    best = member;
                    bestDelay = test[0];
                }
            }
            return best;
        }
        if (selected.containsKey(tag)) {
            return selected.get(tag);
        }
        String fallback = group.optString("default");
        return !fallback.isEmpty() ? fallback : members.isEmpty() ? "" : members.get(0);
    }

    void selectOutbound(String groupTag, String outboundTag) throws Exception {
        synchronized (this) {
            JSONObject group = outbound(groupTag);
            if (group == null || !group.optString("type").equals("selector")) {
                throw new Exception("selector not found: " + groupTag);
            }
            if (!members(group).contains(outboundTag)) {
                throw new Exception("outbound not found in selector: " + outboundTag);
            }
            selected.put(groupTag, outboundTag);
        }
        log(4, "outbound/selector[" + groupTag + "]: selected " + outboundTag);
        pushGroups();
    }

    void setClashMode(String mode) throws Exception {
        String found = null;
        for (String m : clashModes) {
            if (m.equalsIgnoreCase(mode)) {
                found = m;
            }
        }
        if (found == null) {
            throw new Exception("unknown clash mode: " + mode);
        }
        clashMode = found;
        log(4, "updated clash mode: " + found);
        CommandServer s = server;
        if (s != null) {
            s.updateClashMode(found);
        }
    }

    /** Tests every member of the group by a TCP connect to its server, recorded as a connection. */
    void urlTest(String groupTag) throws Exception {
        JSONObject group;
        synchronized (this) {
            group = outbound(groupTag);
        }
        if (group == null || !isGroup(group)) {
            throw new Exception("outbound group not found: " + groupTag);
        }
        for (String tag : members(group)) {
            JSONObject member = outbound(tag);
            String host = member == null ? "" : member.optString("server");
            int port = member == null ? 0 : member.optInt("server_port");
            if (host.isEmpty() && member != null && member.optString("type").equals("direct") && group.has("url")) {
                URI uri = URI.create(group.optString("url"));
                host = uri.getHost();
                port = uri.getPort() > 0 ? uri.getPort() : uri.getScheme().equals("http") ? 80 : 443;
            }
            if (host == null || host.isEmpty() || port <= 0) {
                continue;
            }
            Connection connection = new Connection(UUID.randomUUID().toString(), "tcp", host + ":" + port, host,
                    tag, member.optString("type"), Arrays.asList(groupTag, tag), "url-test");
            synchronized (this) {
                connections.put(connection.id, connection);
            }
            pushConnection(connection);
            // sing-box measures delay with an HTTP request to the group's test URL, sent through
            // the outbound. This stub only times a TCP connect straight to the server, gives up
            // after 5000 ms, and records a failure as delay 0.
            long begin = System.nanoTime();
            long delay;
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(host, port), 5000);
                delay = Math.max(1, (System.nanoTime() - begin) / 1000000);
                log(5, "outbound/" + member.optString("type") + "[" + tag + "]: url test " + delay + "ms");
            } catch (Exception e) {
                delay = 0;
                log(2, "outbound/" + member.optString("type") + "[" + tag + "]: url test: " + e.getMessage());
            }
            synchronized (this) {
                urlTests.put(tag, new long[]{delay, System.currentTimeMillis()});
            }
            closeConnection(connection.id);
        }
        pushGroups();
    }

    void closeConnection(String id) {
        Connection connection;
        synchronized (this) {
            connection = connections.remove(id);
        }
        if (connection == null) {
            return;
        }
        connection.closedAt = System.currentTimeMillis();
        CommandServer s = server;
        if (s != null) {
            s.writeConnectionEvents(Collections.singletonList(new ConnectionEvent(null, connection.id,
                    connection.closedAt, connection.uplinkTotal, connection.downlinkTotal)));
        }
    }

    void closeConnections() {
        List<String> ids;
        synchronized (this) {
            ids = new ArrayList<>(connections.keySet());
        }
        for (String id : ids) {
            closeConnection(id);
        }
    }

    synchronized List<ConnectionEvent> connectionSnapshot() {
        List<ConnectionEvent> events = new ArrayList<>();
        for (Connection connection : connections.values()) {
            events.add(new ConnectionEvent(connection));
        }
        return events;
    }

    private void pushConnection(Connection connection) {
        CommandServer s = server;
        if (s != null) {
            s.writeConnectionEvents(Collections.singletonList(new ConnectionEvent(connection)));
        }
    }

    private void pushGroups() {
        CommandServer s = server;
        if (s != null) {
            s.writeGroups();
        }
    }

    /** The http or mixed inbound whose set_system_proxy the platform can turn on. */
    JSONObject systemProxyInbound() {
        JSONArray inbounds = config.optJSONArray("inbounds");
        for (int i = 0; inbounds != null && i < inbounds.length(); i++) {
            JSONObject inbound = inbounds.optJSONObject(i);
            String type = inbound == null ? "" : inbound.optString("type");
            if (type.equals("http") || type.equals("mixed")) {
                return inbound;
            }
        }
        return null;
    }

    public SystemProxyStatus systemProxyStatus() {
        return new SystemProxyStatus(systemProxyInbound() != null, systemProxyEnabled);
    }

    public void setSystemProxyEnabled(boolean enabled) throws Exception {
        if (systemProxyInbound() == null) {
            throw new Exception("system proxy unavailable: no http or mixed inbound");
        }
        systemProxyEnabled = enabled;
        log(4, "system proxy " + (enabled ? "enabled" : "disabled"));
    }

    StatusMessage status() {
        StatusMessage status = new StatusMessage();
        Runtime runtime = Runtime.getRuntime();
        status.memory = runtime.totalMemory() - runtime.freeMemory();
        // sing-box reports its Go runtime's memory and goroutine count. This stub reports the JVM
        // heap in use and the active thread count instead. It also gives both connection counts
        // the same total of open url-test connections.
        status.goroutines = Thread.activeCount();
        synchronized (this) {
            status.connectionsIn = connections.size();
            status.connectionsOut = connections.size();
        }
        return status;
    }
}
