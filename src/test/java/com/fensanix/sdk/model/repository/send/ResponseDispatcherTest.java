/*
 * Runs ResponseDispatcher for each kind from 13 to 15, once with a result holding an error and
 * once with one holding a value, then reads Robolectric's captured log for the IN_APP_PURCHASE
 * tag.
 */
package com.fensanix.sdk.model.repository.send;

import static org.junit.Assert.*;

import kotlin.Unit;
import g5.U_2;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Kinds 13 to 15 log the billing handler's failure and answer Unit. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ResponseDispatcherTest {
    @Test
    public void billingHandlerErrorsAreLoggedAndAnswerUnit() {
        IllegalStateException error = new IllegalStateException("boom");
        // Only the error results log, so the three expected lines come one per kind in loop order:
        // 13 for alternative billing, 14 for service disconnection, 15 for purchase updates.
        for (int kind = 13; kind <= 15; kind++) {
            assertSame(Unit.INSTANCE, new ResponseDispatcher(kind).invoke(new U_2(null, error)));
            assertSame(Unit.INSTANCE, new ResponseDispatcher(kind).invoke(new U_2("ok", null)));
        }
        // Each message is the handler name followed by " handler error: " and the exception's
        // toString.
        List<String> logged = ShadowLog.getLogsForTag("IN_APP_PURCHASE").stream().map(l -> l.msg).collect(Collectors.toList());
        assertEquals(List.of(
                "userSelectedalternativeBilling handler error: java.lang.IllegalStateException: boom",
                "onBillingServiceDisconnected handler error: java.lang.IllegalStateException: boom",
                "onPurchaseUpdated handler error: java.lang.IllegalStateException: boom"), logged);
    }
}
