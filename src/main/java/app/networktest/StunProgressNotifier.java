/*
 * Converts one in-progress STUN report into a seven-entry map and sends it to Flutter on
 * vpnLogSink. StunTestCallback.onProgress creates one for each non-null report. The plugin's
 * stunTest and stunJob are left as they are, so later updates and the final result still find the
 * test registered.
 */
package app.networktest;

import kotlin.collections.MapsKt;

import io.flutter.plugin.common.EventChannel.EventSink;
import io.nekohasekai.libbox.Libbox;
import io.nekohasekai.libbox.STUNTestProgress;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class StunProgressNotifier extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final RalsavoPlugin plugin;
    public final STUNTestProgress progress;

    public StunProgressNotifier(RalsavoPlugin service, STUNTestProgress stunTestProgress, Continuation continuation) {
        super(2, continuation);
        this.progress = stunTestProgress;
        this.plugin = service;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StunProgressNotifier(this.plugin, this.progress, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((StunProgressNotifier) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // With no listener the update is dropped.
        EventSink sink = this.plugin.vpnLogSink;
        if (sink != null) {
            Pair[] entries = new Pair[7];
            entries[0] = new Pair("isRunning", Boolean.TRUE);
            STUNTestProgress stunTestProgress = this.progress;
            int phase = stunTestProgress.getPhase();
            // Phase codes 0 to 3 map to binding, nat_mapping, nat_filtering and done. Any other
            // code, such as 4 or -1, becomes unknown.
            String str = phase != 0 ? phase != 1 ? phase != 2 ? phase != 3 ? "unknown" : "done" : "nat_filtering" : "nat_mapping" : "binding";
            entries[1] = new Pair("phase", str);
            entries[2] = new Pair("externalAddress", stunTestProgress.getExternalAddr());
            entries[3] = new Pair("latencyMs", new Integer(stunTestProgress.getLatencyMs()));
            int natMapping = stunTestProgress.getNATMapping();
            String str2 = "";
            // Mapping and filtering are formatted only when positive. A code of 0 or below yields
            // an empty string, and Libbox's formatter is not called.
            entries[4] = new Pair("natMapping", natMapping > 0 ? Libbox.formatNATMapping(stunTestProgress.getNATMapping()) : str2);
            entries[5] = new Pair("natFiltering", stunTestProgress.getNATFiltering() > 0 ? Libbox.formatNATFiltering(stunTestProgress.getNATFiltering()) : str2);
            // Progress always reports natTypeSupported as false; only StunResultNotifier sends the
            // value from the test.
            entries[6] = new Pair("natTypeSupported", Boolean.FALSE);
            sink.success(MapsKt.mapOf(entries));
        }
        return Unit.INSTANCE;
    }
}
