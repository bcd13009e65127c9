// Stand-in for AndroidX emoji2's MetadataRepoLoaderCallback under its obfuscated name.
package j0;

import java.nio.ByteBuffer;

public interface m_2 {
    /** onFailed */
    void a(Throwable throwable);

    /** onLoaded: the emoji font's bytes. */
    void b(ByteBuffer font);
}
