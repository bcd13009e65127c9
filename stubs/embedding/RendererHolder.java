// Stand-in for Flutter's render surface (FlutterSurfaceView): the renderer it is attached to.
package embedding;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

public class RendererHolder {
    public FlutterRenderer renderer;
}
