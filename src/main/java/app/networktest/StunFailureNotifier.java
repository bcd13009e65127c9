/*
 * Sends an exception from the STUN path to Flutter as a STUN_FAILED error on vpnLogSink. It
 * mirrors StunErrorNotifier but takes an Exception instead of text. It clears only stunJob and
 * leaves stunTest set.
 */
package app.networktest;

import io.flutter.plugin.common.EventChannel.EventSink;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class StunFailureNotifier extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final RalsavoPlugin plugin;
    public final Exception exception;

    public StunFailureNotifier(RalsavoPlugin service, Exception exc, Continuation continuation) {
        super(2, continuation);
        this.exception = exc;
        this.plugin = service;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each invocation works on a fresh copy carrying the same plugin and exception; the scope
        // value is not used.
        return new StunFailureNotifier(this.plugin, this.exception, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((StunFailureNotifier) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        RalsavoPlugin ralsavoPlugin = this.plugin;
        EventSink sink = ralsavoPlugin.vpnLogSink;
        if (sink != null) {
            // The exception's message is forwarded as it is, including null; no fallback text
            // applies.
            sink.error("STUN_FAILED", this.exception.getMessage());
        }
        ralsavoPlugin.stunJob = null;
        return Unit.INSTANCE;
    }
}
