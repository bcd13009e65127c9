// Stand-in for protobuf's RopeByteString: a tree node joining two chunks without copying.
package proto;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no bytes of its own, only the two children, their summed length and the depth, so content
 * cannot be read through it, unlike protobuf's RopeByteString.
 */
public class RopeNode extends ByteChunk {
    /** Minimum length of a balanced rope of each depth: Fibonacci numbers, capped with MAX_VALUE. */
    public static final int[] minLengthByDepth;

    static {
        List<Integer> lengths = new ArrayList<>();
        int f1 = 1;
        int f2 = 1;
        while (f2 > 0) {
            lengths.add(f2);
            int next = f1 + f2;
            f1 = f2;
            f2 = next;
        }
        lengths.add(Integer.MAX_VALUE);
        minLengthByDepth = new int[lengths.size()];
        for (int i = 0; i < minLengthByDepth.length; i++) {
            minLengthByDepth[i] = lengths.get(i);
        }
    }

    public final ByteChunk left;
    public final ByteChunk right;
    public final int totalLength;
    private final int treeDepth;

    public RopeNode(ByteChunk left, ByteChunk right) {
        super(new byte[0]);
        this.left = left;
        this.right = right;
        this.totalLength = left.size() + right.size();
        this.treeDepth = Math.max(left.depth(), right.depth()) + 1;
    }

    @Override
    public int size() {
        return totalLength;
    }

    @Override
    public boolean isBalanced() {
        return totalLength >= minLengthByDepth[treeDepth];
    }

    @Override
    protected int depth() {
        return treeDepth;
    }
}
