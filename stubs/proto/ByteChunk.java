// Stand-in for protobuf's ByteString (a flat run of bytes) under an obfuscated name.
package proto;

public class ByteChunk {
    private final byte[] bytes;

    public ByteChunk(byte[] bytes) {
        this.bytes = bytes;
    }

    public int size() {
        return bytes.length;
    }

    /** A flat chunk is always balanced. */
    public boolean isBalanced() {
        return true;
    }

    protected int depth() {
        return 0;
    }
}
