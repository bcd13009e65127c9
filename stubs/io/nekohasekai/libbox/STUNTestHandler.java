// Stands in for sing-box's libbox STUNTestHandler (core stand-in, in process).
package io.nekohasekai.libbox;

public interface STUNTestHandler {
    void onProgress(STUNTestProgress progress);

    void onResult(STUNTestResult result);

    void onError(String message);
}
