/*
 * Adapts Android system services and java.net interface data into the libbox types the core asks
 * the platform for: whether a text field is editable, which app owns a connection, the network
 * interfaces that are up, and the current Wi-Fi state. The methods keep no state and read the
 * system again on every call. connectionOwner and interfaces pass exceptions from address parsing
 * and interface enumeration to the caller instead of returning partial results.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.InputType;
import android.widget.AutoCompleteTextView;

import io.nekohasekai.libbox.ConnectionOwner;
import io.nekohasekai.libbox.NetworkInterface;
import io.nekohasekai.libbox.NetworkInterfaceIterator;
import io.nekohasekai.libbox.StringIterator;
import io.nekohasekai.libbox.WIFIState;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.InterfaceAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** A field is editable unless its input type is TYPE_NULL. */
    public static boolean isEditable(AutoCompleteTextView textView) {
        return textView.getInputType() != InputType.TYPE_NULL;
    }

    /** The app that owns a connection, by its uid (Android 10 and up). */
    public static ConnectionOwner connectionOwner(Context context, int ipProtocol, String sourceAddress, int sourcePort,
                                                  String destinationAddress, int destinationPort) throws Exception {
        ConnectionOwner owner = new ConnectionOwner();
        // getConnectionOwnerUid exists only from API 29, so older releases get the owner exactly
        // as constructed, with its default field values.
        if (Build.VERSION.SDK_INT < 29) {
            return owner;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both endpoints go through InetAddress.getByName, which parses a literal IP directly but
        // does a lookup for a host name and throws if that name cannot be resolved.
        int uid = cm.getConnectionOwnerUid(ipProtocol,
                new InetSocketAddress(InetAddress.getByName(sourceAddress), sourcePort),
                new InetSocketAddress(InetAddress.getByName(destinationAddress), destinationPort));
        owner.userId = uid;
        // A negative uid means the system found no owner, so only userId is set. When several
        // packages share a uid, the first one listed fills both name fields.
        String[] packages = uid < 0 ? null : context.getPackageManager().getPackagesForUid(uid);
        if (packages != null && packages.length > 0) {
            owner.androidPackageName = packages[0];
            owner.userName = packages[0];
        }
        return owner;
    }

    /** The device's network interfaces that are up, with their addresses as prefixes. */
    public static NetworkInterfaceIterator interfaces(Context context) throws Exception {
        List<NetworkInterface> out = new ArrayList<>();
        for (java.net.NetworkInterface ni : Collections.list(java.net.NetworkInterface.getNetworkInterfaces())) {
            // Interfaces that are down are left out entirely, so none of their addresses reach the
            // core.
            if (!ni.isUp()) {
                continue;
            }
            NetworkInterface item = new NetworkInterface();
            item.index = ni.getIndex();
            item.mtu = ni.getMTU();
            item.name = ni.getName();
            List<String> addresses = new ArrayList<>();
            for (InterfaceAddress address : ni.getInterfaceAddresses()) {
                addresses.add(address.getAddress().getHostAddress().replaceAll("%.*", "") + "/" + address.getNetworkPrefixLength());
            }
            // The iterator is created once, so the StringIterator can be walked only one time,
            // while len keeps reporting the full count.
            Iterator<String> it = addresses.iterator();
            item.addresses = new StringIterator() {
                public int len() {
                    return addresses.size();
                }

                public boolean hasNext() {
                    return it.hasNext();
                }

                public String next() {
                    return it.next();
                }
            };
            out.add(item);
        }
        // This also supports only one pass, because every hasNext and next call shares the single
        // iterator over the collected list.
        Iterator<NetworkInterface> it = out.iterator();
        return new NetworkInterfaceIterator() {
            public boolean hasNext() {
                return it.hasNext();
            }

            public NetworkInterface next() {
                return it.next();
            }
        };
    }

    /** The connected Wi-Fi's SSID (without quotes) and BSSID; empty when there is none. */
    public static WIFIState wifiState(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        // With no Wi-Fi service, no connection info or no SSID, both fields come back as empty
        // strings.
        if (info == null || info.getSSID() == null) {
            return new WIFIState("", "");
        }
        String ssid = info.getSSID();
        // Android wraps a named SSID in double quotes, so "\"home\"" becomes home. The length
        // check keeps a lone quote, which both starts and ends with a quote, from reaching
        // substring(1, 0), which would throw. An SSID without quotes passes through unchanged.
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return new WIFIState(ssid, info.getBSSID() == null ? "" : info.getBSSID());
    }
}
