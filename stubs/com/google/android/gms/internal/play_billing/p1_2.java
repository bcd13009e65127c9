// Stand-in for protobuf's CodedOutputStream (Play billing's shaded copy, obfuscated): tags and varints.
package com.google.android.gms.internal.play_billing;

import platform.bridge.DelegateHandler;

import proto.EncodingException;

import java.io.IOException;
import java.io.OutputStream;

public class p1_2 {
    /** The field writer wrapping this stream. */
    public DelegateHandler a;
    private final OutputStream out;

    public p1_2(OutputStream out) {
        this.out = out;
    }

    /** Writes a field tag: the field number shifted left three bits, with the wire type below. */
    public void k(int fieldNumber, int wireType) throws EncodingException {
        m((fieldNumber << 3) | wireType);
    }

    /** Writes an unsigned 32-bit varint, seven bits a byte, low bits first. */
    public void m(int value) throws EncodingException {
        try {
            while ((value & ~0x7F) != 0) {
                out.write((value & 0x7F) | 0x80);
                value >>>= 7;
            }
            out.write(value);
        } catch (IOException e) {
            throw new EncodingException(e);
        }
    }
}
