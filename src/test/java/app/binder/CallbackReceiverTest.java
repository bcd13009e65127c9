/*
 * Checks result delivery through CallbackReceiver's binder. The receiver writes its binder to a
 * parcel, CREATOR reads it back, and an a_2 proxy holding the raw binder sends a code and a
 * bundle. With a Handler, onResult is posted to that handler's looper; with null it runs inside
 * the send. A plain Binder read back from a parcel comes out wrapped in an a_2.
 */
package app.binder;

import static org.junit.Assert.*;

import android.os.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CallbackReceiverTest {
    /**
     * Each onResult adds "code:value", where value is the bundle's "k" entry.
     */
    private final List<String> got = new ArrayList<>();

    private CallbackReceiver receiver(Handler handler) {
        return new CallbackReceiver(handler) {
            @Override public void onResult(int code, Bundle data) { got.add(code + ":" + data.getString("k")); }
        };
    }

    /** Sends through the binder the receiver writes to a parcel, as a remote proxy would. */
    private static void send(CallbackReceiver receiver, int code) throws Exception {
        Parcel parcel = Parcel.obtain();
        receiver.writeToParcel(parcel, 0);
        // The parcel must be rewound to 0 before createFromParcel, or reading would start after
        // the written binder.
        parcel.setDataPosition(0);
        a_2 proxy = new a_2();
        // Acts as the remote side: the proxy gets only the raw binder read back from the parcel.
        proxy.e = CallbackReceiver.CREATOR.createFromParcel(parcel).binder.asBinder();
        Bundle data = new Bundle();
        data.putString("k", "v");
        proxy.send(code, data);
    }

    @Test
    public void resultReachesOnResultOnItsHandler() throws Exception {
        send(receiver(new Handler(Looper.getMainLooper())), 5);
        // Delivery is posted to the main-looper handler, so nothing has arrived yet; idling the
        // looper runs it and yields "5:v".
        assertTrue(got.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("5:v"), got);
    }

    @Test
    public void withoutHandlerTheResultIsDeliveredAtOnce() throws Exception {
        send(receiver(null), 6);
        // With no handler the result is recorded during send itself, before any looper runs.
        assertEquals(List.of("6:v"), got);
    }

    @Test
    public void foreignBinderIsWrappedInAProxy() {
        Binder remote = new Binder();
        Parcel parcel = Parcel.obtain();
        // A plain Binder is written where a receiver's binder would be.
        parcel.writeStrongBinder(remote);
        parcel.setDataPosition(0);
        c_2 binder = CallbackReceiver.CREATOR.createFromParcel(parcel).binder;
        assertTrue(binder instanceof a_2);
        // The proxy wraps that exact Binder instance.
        assertSame(remote, binder.asBinder());
    }
}
