// Stand-in for protobuf's Internal (Play billing's shaded copy, obfuscated): its UTF-8 charset.
package com.google.android.gms.internal.play_billing;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class E1_2 {
    public static final Charset a = StandardCharsets.UTF_8;
}
