// Stand-in for Flutter's FlutterRenderer: tracks the surface the engine would draw into.
package io.flutter.embedding.engine.renderer;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.view.TextureRegistry;

public class FlutterRenderer implements TextureRegistry {
    public final FlutterJNI flutterJNI;

    public FlutterRenderer(FlutterJNI flutterJNI) {
        this.flutterJNI = flutterJNI;
    }
}
