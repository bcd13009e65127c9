// Stands in for sing-box's libbox NetworkQualityTestHandler (core stand-in, in process).
package io.nekohasekai.libbox;

public interface NetworkQualityTestHandler {
    void onProgress(NetworkQualityProgress progress);

    void onResult(NetworkQualityResult result);

    void onError(String message);
}
