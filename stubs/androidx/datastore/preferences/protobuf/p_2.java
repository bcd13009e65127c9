// Stand-in for protobuf's CodedOutputStream (DataStore's shaded copy, obfuscated): tags and varints.
package androidx.datastore.preferences.protobuf;

import platform.bridge.DelegateHandler;

import java.io.IOException;
import java.io.OutputStream;

public class p_2 {
    /** The field writer wrapping this stream. */
    public DelegateHandler a;
    private final OutputStream out;

    public p_2(OutputStream out) {
        this.out = out;
    }

    /** Writes a field tag: the field number shifted left three bits, with the wire type below. */
    public void z(int fieldNumber, int wireType) throws IOException {
        int value = (fieldNumber << 3) | wireType;
        while ((value & ~0x7F) != 0) {
            out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }
}
