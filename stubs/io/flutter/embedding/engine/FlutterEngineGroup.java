// Stand-in for Flutter's FlutterEngineGroup.
package io.flutter.embedding.engine;

public class FlutterEngineGroup {
}
