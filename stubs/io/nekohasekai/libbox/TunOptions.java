// Stands in for sing-box's libbox TunOptions (core stand-in, in process).
package io.nekohasekai.libbox;

import org.json.JSONArray;
import org.json.JSONObject;

/** The tun inbound of the running config, as the platform needs it to build its interface. */
public final class TunOptions {
    private final JSONObject inbound;

    TunOptions(JSONObject inbound) {
        this.inbound = inbound;
    }

    public int getMTU() {
        return inbound.optInt("mtu", 9000);
    }

    public boolean getAutoRoute() {
        return inbound.optBoolean("auto_route", false);
    }

    public boolean isHTTPProxyEnabled() {
        return inbound.optBoolean("set_system_proxy", false);
    }

    public StringIterator getInet4Address() {
        return Iterators.strings(addresses(false));
    }

    public StringIterator getInet6Address() {
        return Iterators.strings(addresses(true));
    }

    public StringIterator getDNSServerAddress() {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (String prefix : addresses(false)) {
            // The core answers DNS on the next address of its own tun prefix.
            String[] ip = prefix.split("/")[0].split("\\.");
            out.add(ip[0] + "." + ip[1] + "." + ip[2] + "." + (Integer.parseInt(ip[3]) + 1));
        }
        return Iterators.strings(out);
    }

    private java.util.List<String> addresses(boolean v6) {
        java.util.List<String> out = new java.util.ArrayList<>();
        Object value = inbound.opt("address");
        if (value == null) {
            value = inbound.opt(v6 ? "inet6_address" : "inet4_address");
        }
        JSONArray list = value instanceof JSONArray ? (JSONArray) value : new JSONArray();
        if (value instanceof String) {
            list.put(value);
        }
        for (int i = 0; i < list.length(); i++) {
            String s = list.optString(i);
            if (s.contains(":") == v6) {
                out.add(s);
            }
        }
        return out;
    }
}
