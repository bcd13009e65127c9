// Stands in for sing-box's libbox Libbox (core stand-in, in process).
package io.nekohasekai.libbox;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/** The core's static entry points. */
public final class Libbox {
    private static final List<String> OUTBOUND_TYPES = Arrays.asList("direct", "block", "dns", "selector", "urltest",
            "socks", "http", "shadowsocks", "vmess", "trojan", "wireguard", "hysteria", "hysteria2", "vless",
            "shadowtls", "tuic", "ssh", "tor", "anytls");
    private static final List<String> INBOUND_TYPES = Arrays.asList("tun", "mixed", "socks", "http", "direct",
            "redirect", "tproxy", "shadowsocks", "vmess", "trojan", "naive", "hysteria", "hysteria2", "vless",
            "tuic", "shadowtls", "anytls");
    private static final List<String> LOG_LEVELS = Arrays.asList("panic", "fatal", "error", "warn", "info", "debug", "trace");

    static volatile SetupOptions setupOptions = new SetupOptions();

    private Libbox() {
    }

    /**
     * A fixed string here, not the version of a real core.
     */
    public static String version() {
        return "libbox-standin 1.0";
    }

    public static void setup(SetupOptions options) throws Exception {
        for (String path : new String[]{options.basePath, options.workingPath, options.tempPath}) {
            if (path != null && !path.isEmpty()) {
                File dir = new File(path);
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new Exception("setup: create directory " + path + ": failed");
                }
            }
        }
        setupOptions = options;
    }

    public static void reloadSetupOptions(SetupOptions options) throws Exception {
        setupOptions = options;
    }

    /** Closes the open connections of the running core, as after a network change. */
    public static void resetNetwork() {
        CommandServer server = CommandServer.running;
        if (server != null && server.service != null) {
            server.service.closeConnections();
        }
    }

    public static BoxService newService(String configContent, PlatformInterface platform) throws Exception {
        return new BoxService(checkedConfig(configContent), platform);
    }

    public static CommandClient newCommandClient(CommandClientHandler handler, CommandClientOptions options) {
        return new CommandClient(handler, options);
    }

    public static CommandClient newStandaloneCommandClient() {
        return new CommandClient(null, null);
    }

    public static STUNTest newSTUNTest() {
        return new STUNTest();
    }

    public static NetworkQualityTest newNetworkQualityTest() {
        return new NetworkQualityTest();
    }

    /** Re-indents the JSON config with two spaces. */
    public static StringBox formatConfig(String content) throws Exception {
        return new StringBox(parse(content).toString(2));
    }

    /**
     * Checks only what checkedConfig covers (log level, known inbound and outbound types, unique
     * tags, group members and route.final), whereas the core's check builds the whole service from
     * the config and can reject more.
     */
    public static void checkConfig(String content) throws Exception {
        checkedConfig(content);
    }

    public static String formatNATMapping(int value) {
        return natBehavior(value);
    }

    public static String formatNATFiltering(int value) {
        return natBehavior(value);
    }

    private static String natBehavior(int value) {
        switch (value) {
            case 1:
                return "Endpoint Independent";
            case 2:
                return "Address Dependent";
            case 3:
                return "Address and Port Dependent";
            default:
                return "Unknown";
        }
    }

    static JSONObject parse(String content) throws Exception {
        try {
            Object value = new JSONTokener(content).nextValue();
            if (!(value instanceof JSONObject)) {
                throw new Exception("decode config: expected a JSON object");
            }
            return (JSONObject) value;
        } catch (JSONException e) {
            throw new Exception("decode config: " + e.getMessage());
        }
    }

    /** Parses the config and checks its types, tags and references. */
    static JSONObject checkedConfig(String content) throws Exception {
        JSONObject config = parse(content);
        JSONObject log = config.optJSONObject("log");
        if (log != null && log.has("level") && !LOG_LEVELS.contains(log.optString("level"))) {
            throw new Exception("log.level: unknown log level: " + log.optString("level"));
        }
        Set<String> tags = new HashSet<>();
        JSONArray inbounds = config.optJSONArray("inbounds");
        for (int i = 0; inbounds != null && i < inbounds.length(); i++) {
            JSONObject inbound = objectAt(inbounds, "inbounds", i);
            if (!INBOUND_TYPES.contains(inbound.optString("type"))) {
                throw new Exception("inbounds[" + i + "]: unknown inbound type: " + inbound.optString("type"));
            }
            addTag(tags, inbound, "inbounds[" + i + "]");
        }
        JSONArray outbounds = config.optJSONArray("outbounds");
        Set<String> outboundTags = new HashSet<>();
        for (int i = 0; outbounds != null && i < outbounds.length(); i++) {
            JSONObject outbound = objectAt(outbounds, "outbounds", i);
            if (!OUTBOUND_TYPES.contains(outbound.optString("type"))) {
                throw new Exception("outbounds[" + i + "]: unknown outbound type: " + outbound.optString("type"));
            }
            addTag(tags, outbound, "outbounds[" + i + "]");
            outboundTags.add(outbound.optString("tag"));
        }
        for (int i = 0; outbounds != null && i < outbounds.length(); i++) {
            JSONObject outbound = outbounds.getJSONObject(i);
            JSONArray members = outbound.optJSONArray("outbounds");
            String type = outbound.optString("type");
            if (!type.equals("selector") && !type.equals("urltest")) {
                continue;
            }
            if (members == null || members.length() == 0) {
                throw new Exception("outbounds[" + i + "]: missing tags");
            }
            for (int j = 0; j < members.length(); j++) {
                if (!outboundTags.contains(members.optString(j))) {
                    throw new Exception("outbounds[" + i + "]: outbound not found: " + members.optString(j));
                }
            }
        }
        JSONObject route = config.optJSONObject("route");
        if (route != null && route.has("final") && !outboundTags.contains(route.optString("final"))) {
            throw new Exception("route: default outbound not found: " + route.optString("final"));
        }
        return config;
    }

    private static JSONObject objectAt(JSONArray array, String name, int i) throws Exception {
        JSONObject value = array.optJSONObject(i);
        if (value == null) {
            throw new Exception(name + "[" + i + "]: expected a JSON object");
        }
        return value;
    }

    private static void addTag(Set<String> tags, JSONObject object, String where) throws Exception {
        String tag = object.optString("tag");
        if (!tag.isEmpty() && !tags.add(tag)) {
            throw new Exception(where + ": duplicate tag: " + tag);
        }
    }
}
