// Stand-in for AndroidX emoji2's FontRequestEmojiCompatConfig under its obfuscated name: holds its font loader.
package j0;

public final class i_2 {
    public final x_2 a;

    public i_2(x_2 loader) {
        this.a = loader;
    }
}
