/*
 * Answers the core's name lookups by resolving on the active network, or through the system
 * resolver when there is none. The matching addresses are returned as a StringIterator. That
 * iterator walks a list built once per lookup, so len reports the full count however far iteration
 * has gone.
 */
package platform;

import android.net.ConnectivityManager;
import android.net.Network;

import io.nekohasekai.libbox.LocalDNSTransport;
import io.nekohasekai.libbox.StringIterator;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Resolves names for the core through the current default network. */
public final class LocalDnsTransport implements LocalDNSTransport {
    private final ConnectivityManager connectivityManager;

    public LocalDnsTransport(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public boolean raw() {
        return false;
    }

    @Override
    public StringIterator lookup(String network, String domain) throws Exception {
        Network active = connectivityManager.getActiveNetwork();
        // Network.getAllByName resolves through that network's own DNS, which need not be the same
        // as the process default.
        InetAddress[] addresses = active != null ? active.getAllByName(domain) : InetAddress.getAllByName(domain);
        List<String> out = new ArrayList<>();
        for (InetAddress address : addresses) {
            // A 16-byte address is IPv6. For "ip4" only 4-byte addresses pass, for "ip6" only
            // 16-byte ones, and "ip" keeps both. A name with one address of each family gives two
            // results for "ip" and one otherwise.
            boolean v6 = address.getAddress().length == 16;
            if (network.equals("ip") || network.equals(v6 ? "ip6" : "ip4")) {
                out.add(address.getHostAddress());
            }
        }
        Iterator<String> it = out.iterator();
        return new StringIterator() {
            @Override
            public int len() {
                return out.size();
            }

            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public String next() {
                return it.next();
            }
        };
    }
}
