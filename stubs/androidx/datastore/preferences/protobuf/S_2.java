// Stand-in for protobuf's MessageLite (DataStore's shaded copy, obfuscated).
package androidx.datastore.preferences.protobuf;

public interface S_2 {
}
