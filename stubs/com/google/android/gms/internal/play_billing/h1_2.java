// Stand-in for protobuf's AbstractMessageLite (Play billing's shaded copy, obfuscated).
package com.google.android.gms.internal.play_billing;

import platform.bridge.DelegateHandler;

import proto.EncodingException;

import java.io.ByteArrayOutputStream;

public abstract class h1_2 implements P1_2 {
    /** The encoded size of this message under the schema, found by writing it once. */
    public int b(Y1_2 schema) throws EncodingException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        p1_2 output = new p1_2(bytes);
        schema.d(this, new DelegateHandler(output));
        return bytes.size();
    }
}
