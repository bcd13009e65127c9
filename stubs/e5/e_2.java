// Stand-in for a Firebase Crashlytics Flutter plug-in class under its obfuscated name.
package e5;

public final class e_2 {
    public static final int r = 0;
}
