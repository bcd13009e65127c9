// Stand-in for Flutter's plug-in assets handle (FlutterAssets) under its obfuscated name.
package T4;

public class a_2 {
}
