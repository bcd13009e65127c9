// Stand-in for the Firebase Messaging Flutter plug-in under its obfuscated name.
package f5;

public class g_2 {
}
