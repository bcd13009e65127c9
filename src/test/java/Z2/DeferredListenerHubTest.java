/*
 * Checks that DeferredListenerHub, reached through MessageListenerAdapter, holds message events
 * back until its provider receives a listener, and then delivers the held ones and later ones in
 * arrival order. It also checks that a bundle event with no analytics only logs a skip message,
 * and that with a ThrowingEventLogger the same call fails instead.
 */
package Z2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import X2.r_2;

import android.os.Bundle;

import app.analytics.ThrowingEventLogger;

import com.google.firebase.messaging.j;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeferredListenerHubTest {
    @Test
    public void eventsWaitForTheProvidedListener() {
        r_2 provider = new r_2();
        MessageListenerAdapter adapter = new MessageListenerAdapter(new DeferredListenerHub(provider));
        j first = new j(1, result -> null);
        j second = new j(2, result -> null);
        // With no listener set yet, first is held back and the bundle event only leaves the
        // Crashlytics skip message in the log.
        adapter.a(first);
        adapter.b(new Bundle());
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").stream().anyMatch(
                log -> log.msg.equals("Skipping logging Crashlytics event to Firebase, no Firebase Analytics")));

        List<j> received = new ArrayList<>();
        // Setting the listener flushes the held first event; second then goes straight through, so
        // received lists both in arrival order.
        provider.set((c3.a_2) received::add);
        adapter.a(second);
        assertEquals(List.of(first, second), received);
    }

    @Test
    public void throwingLoggerThrows() {
        MessageListenerAdapter adapter = new MessageListenerAdapter(
                new DeferredListenerHub(new r_2(), new c3.b_2(), new ThrowingEventLogger(null)));
        // Built with a null argument, the throwing logger makes the bundle path raise a
        // NullPointerException that escapes b.
        assertThrows(NullPointerException.class, () -> adapter.b(new Bundle()));
    }
}
