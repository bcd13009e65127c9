// Stand-in for Flutter's io.flutter.view.TextureRegistry (no texture is called for).
package io.flutter.view;

public interface TextureRegistry {
}
