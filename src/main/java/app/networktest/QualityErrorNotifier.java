/*
 * Reports a failed network-quality test to Flutter and releases the plugin's hold on it.
 * NetworkQualityCallback.onError builds one with the error text. When it is invoked, create makes
 * a copy bound to the given continuation, and invokeSuspend runs once without suspending, sending
 * the error to vpnStateSink if a listener is set.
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

public final class QualityErrorNotifier extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final RalsavoPlugin plugin;
    public final String message;

    public QualityErrorNotifier(RalsavoPlugin service, String str, Continuation continuation) {
        super(2, continuation);
        this.message = str;
        this.plugin = service;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope argument is unused; only the continuation differs between copies.
        return new QualityErrorNotifier(this.plugin, this.message, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((QualityErrorNotifier) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        RalsavoPlugin ralsavoPlugin = this.plugin;
        EventSink sink = ralsavoPlugin.vpnStateSink;
        if (sink != null) {
            String str = this.message;
            // A null message becomes the fixed fallback, so the error event always carries a
            // string.
            if (str == null) {
                str = "Network quality test failed";
            }
            sink.error("QUALITY_FAILED", str);
        }
        // Both fields are cleared whether or not a sink was listening, so the plugin stops holding
        // the failed test and its job even when nobody heard the error.
        ralsavoPlugin.networkQualityTest = null;
        ralsavoPlugin.networkQualityJob = null;
        return Unit.INSTANCE;
    }
}
