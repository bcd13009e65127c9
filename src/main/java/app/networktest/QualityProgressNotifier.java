/*
 * Turns one in-progress network-quality report into a map and sends it to Flutter on vpnStateSink.
 * NetworkQualityCallback.onProgress creates one for each non-null report. It leaves the plugin's
 * test and job fields untouched, so the test stays registered while updates arrive.
 */
package app.networktest;

import kotlin.collections.MapsKt;

import io.flutter.plugin.common.EventChannel.EventSink;
import io.nekohasekai.libbox.NetworkQualityProgress;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class QualityProgressNotifier extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final RalsavoPlugin plugin;
    public final NetworkQualityProgress progress;

    public QualityProgressNotifier(RalsavoPlugin service, NetworkQualityProgress networkQualityProgress, Continuation continuation) {
        super(2, continuation);
        this.progress = networkQualityProgress;
        this.plugin = service;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new QualityProgressNotifier(this.plugin, this.progress, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((QualityProgressNotifier) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // With no listener the update is dropped; it is not kept for a later listener.
        EventSink sink = this.plugin.vpnStateSink;
        if (sink != null) {
            // The six keys match QualityResultNotifier's map, which differs only in isRunning.
            Pair[] entries = new Pair[6];
            entries[0] = new Pair("isRunning", Boolean.TRUE);
            NetworkQualityProgress networkQualityProgress = this.progress;
            entries[1] = new Pair("idleLatencyMs", new Integer(networkQualityProgress.getIdleLatencyMs()));
            // Capacities are boxed as Long, and latency and RPM as Integer. Values pass through
            // without conversion: a latency of 25 and a download of 50000000 are sent as
            // idleLatencyMs 25 and downloadCapacityBps 50000000.
            entries[2] = new Pair("downloadCapacityBps", new Long(networkQualityProgress.getDownloadCapacity()));
            entries[3] = new Pair("uploadCapacityBps", new Long(networkQualityProgress.getUploadCapacity()));
            entries[4] = new Pair("downloadRPM", new Integer(networkQualityProgress.getDownloadRPM()));
            entries[5] = new Pair("uploadRPM", new Integer(networkQualityProgress.getUploadRPM()));
            // mapOf keeps the pairs in insertion order, and since all six keys are distinct it
            // loses none.
            sink.success(MapsKt.mapOf(entries));
        }
        return Unit.INSTANCE;
    }
}
