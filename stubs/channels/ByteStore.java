// Stand-in for Flutter's RestorationChannel ("flutter/restoration"): the framework's restoration bytes.
package channels;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMethodCodec;

import platform.bridge.DelegateHandler;

import java.util.HashMap;

public class ByteStore {
    public final MethodChannel channel;
    public final boolean waitForData;
    public byte[] data;
    public boolean engineHasData;
    public boolean frameworkRequestedData;
    public MethodChannel.Result pendingResult;

    public ByteStore(BinaryMessenger messenger, boolean waitForData) {
        this.waitForData = waitForData;
        channel = new MethodChannel(messenger, "flutter/restoration", StandardMethodCodec.INSTANCE);
        channel.setMethodCallHandler(new DelegateHandler(this, 14));
    }

    /** The engine's saved bytes: answers a framework request that waited for them. */
    public void setRestorationData(byte[] restored) {
        engineHasData = true;
        if (pendingResult != null) {
            pendingResult.success(packData(restored));
            pendingResult = null;
        }
        // Flutter's RestorationChannel pushes new bytes to a framework that already got its
        // answer; this stub only stores them.
        data = restored;
    }

    public static HashMap<String, Object> packData(byte[] bytes) {
        HashMap<String, Object> packaged = new HashMap<>();
        packaged.put("enabled", true);
        packaged.put("data", bytes);
        return packaged;
    }
}
