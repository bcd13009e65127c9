// Stand-in for protobuf's Schema (DataStore's shaded copy, obfuscated): writes a message's fields.
package androidx.datastore.preferences.protobuf;

import platform.bridge.DelegateHandler;

import java.io.IOException;

public interface d0_2 {
    void c(S_2 message, DelegateHandler writer) throws IOException;
}
