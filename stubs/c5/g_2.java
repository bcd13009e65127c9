// Stand-in for the Firebase core plug-in's pigeon options message under its obfuscated name.
package c5;

import java.util.ArrayList;

public final class g_2 {
    public String apiKey;
    public String appId;
    public String messagingSenderId;
    public String projectId;
    public String databaseURL;
    public String storageBucket;

    public ArrayList<Object> toList() {
        ArrayList<Object> list = new ArrayList<>();
        list.add(apiKey);
        list.add(appId);
        list.add(messagingSenderId);
        list.add(projectId);
        list.add(databaseURL);
        list.add(storageBucket);
        return list;
    }
}
