// Stand-in for Flutter's FlutterEngineGroup under its obfuscated name.
package N4;

public class f_2 {
}
