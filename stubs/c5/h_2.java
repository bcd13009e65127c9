// Stand-in for the Firebase core plug-in's pigeon initialize-result builder under its obfuscated name.
package c5;

public final class h_2 {
    /** name */
    public String a;
    /** options */
    public g_2 b;
    /** isAutomaticDataCollectionEnabled */
    public Boolean c;
}
