/*
 * Exercises DelegateHandler in two roles. First it acts as a protobuf writer over the p1_2 and p_2
 * streams, where the bytes of a length-prefixed message and of a tag-framed group are checked.
 * Then it acts as a rope balancer, splitting a left-leaning chain of one-byte ByteChunk leaves
 * into balanced pieces left on a Stack. The byte order is kept through the split, and a chunk of
 * an unknown kind is rejected.
 */
package platform.bridge;

import static org.junit.Assert.*;

import androidx.datastore.preferences.protobuf.S_2;
import androidx.datastore.preferences.protobuf.d0_2;
import androidx.datastore.preferences.protobuf.p_2;

import com.google.android.gms.internal.play_billing.Y1_2;
import com.google.android.gms.internal.play_billing.h1_2;
import com.google.android.gms.internal.play_billing.p1_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import proto.ByteChunk;
import proto.RopeNode;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

@RunWith(RobolectricTestRunner.class)
public class ProtoWriterTest {
    /** A message of one varint, written by its schema through the writer's stream. */
    static final class Varint extends h1_2 {
        final int value;

        Varint(int value) {
            this.value = value;
        }
    }

    /**
     * The schema writes only the message's value, as a varint, through the writer's target stream.
     */
    private static final Y1_2 VARINT_SCHEMA = (message, writer) -> ((p1_2) writer.target).m(((Varint) message).value);

    @Test
    public void messagesAreLengthPrefixedAndGroupsFramedByTags() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DelegateHandler writer = new DelegateHandler(new p1_2(out));
        writer.writeMessage(5, new Varint(300), VARINT_SCHEMA);
        writer.writeGroup(2, new Varint(1), VARINT_SCHEMA);
        // Worked example: field 5 with wire type 2 gives the tag (5<<3)|2 = 42, and 300 as a
        // varint is 0xAC 0x02, so the length is 2. Group field 2 opens with (2<<3)|3 = 19, writes
        // the varint 1, and closes with (2<<3)|4 = 20.
        assertArrayEquals(new byte[] {42, 2, (byte) 0xAC, 2, 19, 1, 20}, out.toByteArray());

        ByteArrayOutputStream out2 = new ByteArrayOutputStream();
        DelegateHandler writer2 = new DelegateHandler(new p_2(out2));
        // The expected bytes show z(1, 0) emitting the single tag byte 8 = (1<<3)|0, framed by
        // group field 3's start tag 27 = (3<<3)|3 and end tag 28 = (3<<3)|4.
        d0_2 schema = (message, w) -> ((p_2) w.target).z(1, 0);
        writer2.writeGroup(3, new S_2() { }, schema);
        assertArrayEquals(new byte[] {27, 8, 28}, out2.toByteArray());
    }

    /**
     * An in-order walk that collects a rope's leaves, left subtree before right, so the byte order
     * can be compared.
     */
    private static void leaves(ByteChunk chunk, List<ByteChunk> into) {
        if (chunk instanceof RopeNode) {
            leaves(((RopeNode) chunk).left, into);
            leaves(((RopeNode) chunk).right, into);
        } else {
            into.add(chunk);
        }
    }

    @Test
    public void balanceSplitsAnUnbalancedRopeIntoOrderedBalancedPieces() {
        List<ByteChunk> flat = new ArrayList<>();
        ByteChunk rope = null;
        for (int i = 0; i < 8; i++) {
            ByteChunk leaf = new ByteChunk(new byte[1]);
            flat.add(leaf);
            // Each new leaf is joined on the right of the whole rope so far, which gives a
            // left-leaning chain of depth 7 over 8 leaves.
            rope = rope == null ? leaf : new RopeNode(rope, leaf);
        }
        assertFalse(rope.isBalanced());
        // balance leaves its pieces on the handler's target, which is read below as a Stack.
        DelegateHandler balancer = new DelegateHandler(4);
        balancer.balance(rope);

        List<ByteChunk> order = new ArrayList<>();
        List<Integer> sizes = new ArrayList<>();
        for (Object piece : (Stack<?>) balancer.target) {
            assertTrue(((ByteChunk) piece).isBalanced());
            sizes.add(((ByteChunk) piece).size());
            leaves((ByteChunk) piece, order);
        }
        // The 8 leaves come out as a 7-byte piece followed by a 1-byte piece, and they keep their
        // original left-to-right order.
        assertEquals(List.of(7, 1), sizes);
        assertEquals(flat, order);

        // A chunk that is not a RopeNode but reports itself unbalanced makes balance throw.
        ByteChunk strange = new ByteChunk(new byte[1]) {
            @Override
            public boolean isBalanced() {
                return false;
            }
        };
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> balancer.balance(strange));
        assertTrue(e.getMessage().startsWith("Has a new type of ByteString been created?"));
    }
}
