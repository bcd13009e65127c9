/*
 * Sends the final STUN result to Flutter on vpnLogSink, then releases the plugin's STUN test and
 * job. StunTestCallback.onResult creates one for each non-null result. Its map uses the same seven
 * keys as StunProgressNotifier, so both share one shape.
 */
package app.networktest;

import kotlin.collections.MapsKt;

import io.flutter.plugin.common.EventChannel.EventSink;
import io.nekohasekai.libbox.Libbox;
import io.nekohasekai.libbox.STUNTestResult;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class StunResultNotifier extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final RalsavoPlugin plugin;
    public final STUNTestResult testResult;

    public StunResultNotifier(RalsavoPlugin service, STUNTestResult stunTestResult, Continuation continuation) {
        super(2, continuation);
        this.testResult = stunTestResult;
        this.plugin = service;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StunResultNotifier(this.plugin, this.testResult, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((StunResultNotifier) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        RalsavoPlugin ralsavoPlugin = this.plugin;
        EventSink sink = ralsavoPlugin.vpnLogSink;
        if (sink != null) {
            Pair[] entries = new Pair[7];
            entries[0] = new Pair("isRunning", Boolean.FALSE);
            // The phase is fixed to done rather than read from the result, and isRunning false
            // marks the last update.
            entries[1] = new Pair("phase", "done");
            STUNTestResult stunTestResult = this.testResult;
            entries[2] = new Pair("externalAddress", stunTestResult.getExternalAddr());
            entries[3] = new Pair("latencyMs", new Integer(stunTestResult.getLatencyMs()));
            // Unlike the progress map, mapping and filtering always go through Libbox's
            // formatters, even for codes of 0 or below.
            entries[4] = new Pair("natMapping", Libbox.formatNATMapping(stunTestResult.getNATMapping()));
            entries[5] = new Pair("natFiltering", Libbox.formatNATFiltering(stunTestResult.getNATFiltering()));
            // natTypeSupported comes from the result here, while progress updates always send
            // false.
            entries[6] = new Pair("natTypeSupported", stunTestResult.getNATTypeSupported());
            sink.success(MapsKt.mapOf(entries));
        }
        // These are reset whether or not a listener received the result.
        ralsavoPlugin.stunTest = null;
        ralsavoPlugin.stunJob = null;
        return Unit.INSTANCE;
    }
}
