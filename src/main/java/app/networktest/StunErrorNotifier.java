/*
 * Reports a STUN test error to Flutter and releases the plugin's STUN state.
 * StunTestCallback.onError creates one with the error text. When it is invoked, it copies itself
 * onto the continuation through create and runs once without suspending.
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

public final class StunErrorNotifier extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final RalsavoPlugin plugin;
    public final String message;

    public StunErrorNotifier(RalsavoPlugin service, String str, Continuation continuation) {
        super(2, continuation);
        this.message = str;
        this.plugin = service;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StunErrorNotifier(this.plugin, this.message, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((StunErrorNotifier) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        RalsavoPlugin ralsavoPlugin = this.plugin;
        // STUN outcomes go to vpnLogSink, the sink that NetworkQualityCallback kind 1 stores and
        // clears.
        EventSink sink = ralsavoPlugin.vpnLogSink;
        if (sink != null) {
            String str = this.message;
            // A null message becomes the fixed fallback text, so the error event always carries a
            // string.
            if (str == null) {
                str = "STUN test failed";
            }
            sink.error("STUN_FAILED", str);
        }
        // Both fields are reset even when no sink heard the error.
        ralsavoPlugin.stunTest = null;
        ralsavoPlugin.stunJob = null;
        return Unit.INSTANCE;
    }
}
