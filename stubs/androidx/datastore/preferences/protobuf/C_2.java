// Stand-in for protobuf's Internal (DataStore's shaded copy, obfuscated): its null check.
package androidx.datastore.preferences.protobuf;

public final class C_2 {
    public static <T> T a(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        return value;
    }
}
