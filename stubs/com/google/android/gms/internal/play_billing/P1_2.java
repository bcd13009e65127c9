// Stand-in for protobuf's MessageLite (Play billing's shaded copy, obfuscated).
package com.google.android.gms.internal.play_billing;

public interface P1_2 {
}
