// Stand-in for protobuf-lite's Internal.EnumLite under its obfuscated name: an enum's wire number.
package s3;

public interface d_2 {
    int a();
}
