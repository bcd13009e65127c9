/*
 * Sends the final network-quality result to Flutter on vpnStateSink, then drops the plugin's
 * references to the finished test. NetworkQualityCallback.onResult creates one for each non-null
 * result, and it runs once without suspending when invoked.
 */
package app.networktest;

import kotlin.collections.MapsKt;

import io.flutter.plugin.common.EventChannel.EventSink;
import io.nekohasekai.libbox.NetworkQualityResult;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class QualityResultNotifier extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final RalsavoPlugin plugin;
    public final NetworkQualityResult testResult;

    public QualityResultNotifier(RalsavoPlugin service, NetworkQualityResult networkQualityResult, Continuation continuation) {
        super(2, continuation);
        this.testResult = networkQualityResult;
        this.plugin = service;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope argument is ignored; the copy differs only in its continuation.
        return new QualityResultNotifier(this.plugin, this.testResult, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((QualityResultNotifier) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        RalsavoPlugin ralsavoPlugin = this.plugin;
        EventSink sink = ralsavoPlugin.vpnStateSink;
        if (sink != null) {
            Pair[] entries = new Pair[6];
            // isRunning false marks this as the last update. The other five keys, and how their
            // values are boxed, match the progress map exactly.
            entries[0] = new Pair("isRunning", Boolean.FALSE);
            NetworkQualityResult networkQualityResult = this.testResult;
            entries[1] = new Pair("idleLatencyMs", new Integer(networkQualityResult.getIdleLatencyMs()));
            // Values pass through as reported, so an upload capacity of 12000000 is sent as
            // uploadCapacityBps 12000000.
            entries[2] = new Pair("downloadCapacityBps", new Long(networkQualityResult.getDownloadCapacity()));
            entries[3] = new Pair("uploadCapacityBps", new Long(networkQualityResult.getUploadCapacity()));
            entries[4] = new Pair("downloadRPM", new Integer(networkQualityResult.getDownloadRPM()));
            entries[5] = new Pair("uploadRPM", new Integer(networkQualityResult.getUploadRPM()));
            sink.success(MapsKt.mapOf(entries));
        }
        // These are cleared even when no sink was listening, so a result always ends the plugin's
        // hold on the test and its job.
        ralsavoPlugin.networkQualityTest = null;
        ralsavoPlugin.networkQualityJob = null;
        return Unit.INSTANCE;
    }
}
