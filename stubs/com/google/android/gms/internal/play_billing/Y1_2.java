// Stand-in for protobuf's Schema (Play billing's shaded copy, obfuscated): writes a message's fields.
package com.google.android.gms.internal.play_billing;

import platform.bridge.DelegateHandler;

import proto.EncodingException;

public interface Y1_2 {
    void d(P1_2 message, DelegateHandler writer) throws EncodingException;
}
