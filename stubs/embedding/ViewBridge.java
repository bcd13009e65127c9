// Stand-in for Flutter's RenderSurface: a surface the engine's renderer draws into.
package embedding;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

public interface ViewBridge {
    void attachToRenderer(FlutterRenderer renderer);

    void detachFromRenderer();

    void onResume();
}
