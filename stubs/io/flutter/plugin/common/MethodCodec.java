// Stand-in for Flutter's io.flutter.plugin.common.MethodCodec.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface MethodCodec {
    ByteBuffer encodeMethodCall(MethodCall call);

    MethodCall decodeMethodCall(ByteBuffer message);

    ByteBuffer encodeSuccessEnvelope(Object result);

    ByteBuffer encodeErrorEnvelope(String code, String message, Object details);

    /** Returns the result of a success envelope; an error envelope throws FlutterException. */
    Object decodeEnvelope(ByteBuffer envelope);
}
