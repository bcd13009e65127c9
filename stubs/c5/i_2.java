// Stand-in for the Firebase core plug-in's pigeon initialize result under its obfuscated name.
package c5;

import java.util.ArrayList;
import java.util.Map;

public final class i_2 {
    /** name */
    public String a;
    /** options */
    public g_2 b;
    /** isAutomaticDataCollectionEnabled */
    public Boolean c;
    /** pluginConstants */
    public Map d;

    public ArrayList<Object> toList() {
        ArrayList<Object> list = new ArrayList<>();
        list.add(a);
        list.add(b == null ? null : b.toList());
        list.add(c);
        list.add(d);
        return list;
    }
}
