/*
 * Reports an exception from the network-quality path to Flutter as a QUALITY_FAILED error on
 * vpnStateSink. Unlike QualityErrorNotifier, it carries an Exception rather than text. It also
 * leaves networkQualityTest in place and clears only networkQualityJob.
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

public final class QualityFailureNotifier extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final RalsavoPlugin plugin;
    public final Exception exception;

    public QualityFailureNotifier(RalsavoPlugin service, Exception exc, Continuation continuation) {
        super(2, continuation);
        this.exception = exc;
        this.plugin = service;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new QualityFailureNotifier(this.plugin, this.exception, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // create returns a copy holding the same plugin and exception. invokeSuspend completes
        // without suspending, so invoke returns Unit directly.
        return ((QualityFailureNotifier) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        RalsavoPlugin ralsavoPlugin = this.plugin;
        EventSink sink = ralsavoPlugin.vpnStateSink;
        if (sink != null) {
            // getMessage can be null and is passed on unchanged; no fallback text is substituted
            // here.
            sink.error("QUALITY_FAILED", this.exception.getMessage());
        }
        ralsavoPlugin.networkQualityJob = null;
        return Unit.INSTANCE;
    }
}
