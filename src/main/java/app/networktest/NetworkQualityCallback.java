/*
 * Serves as both a Flutter event-stream handler and the libbox network-quality callback, with kind
 * choosing which stream it serves. As a stream handler, kind 1 stores the Flutter sink in
 * plugin.vpnLogSink, and every other kind subscribes the sink to one of the engine's flows,
 * keeping the Job so onCancel can stop it. As a test handler, each callback wraps its payload in a
 * notifier and passes it, with the plugin's scope, to s0_2.S. Those notifiers write to
 * plugin.vpnStateSink and clear the plugin's test fields.
 */
package app.networktest;

import androidx.datastore.preferences.protobuf.s0_2;

import io.flutter.plugin.common.EventChannel.EventSink;
import io.flutter.plugin.common.EventChannel.StreamHandler;
import io.nekohasekai.libbox.NetworkQualityProgress;
import io.nekohasekai.libbox.NetworkQualityResult;
import io.nekohasekai.libbox.NetworkQualityTestHandler;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.FlowKt;
import ralsavo.engine.RalsavoEngine;

public final class NetworkQualityCallback implements NetworkQualityTestHandler, StreamHandler {
    /**
     * Fixed at construction and used to pick the branch in both onListen and onCancel, so the two
     * always take matching paths.
     */
    public final int kind;
    public final RalsavoPlugin plugin;
    /** The collection of a flow-backed kind's current listen. */
    private Job job;

    public NetworkQualityCallback(RalsavoPlugin service, int kind) {
        this.kind = kind;
        this.plugin = service;
    }

    // The collection is stopped in onCancel.
    private final void onCancelMapStream(Object arguments) {
    }

    private final void onCancelHostsStream(Object arguments) {
    }

    private final void onCancelMessageStream(Object arguments) {
    }

    private final void onCancelErrorStream(Object arguments) {
    }

    @Override
    public final void onListen(Object arguments, EventSink sink) {
        // Kinds 2, 3 and 4 each pick a named engine flow. Any value other than 1 to 4, such as 0
        // or a negative number, falls to the error flow.
        switch (this.kind) {
            case 1:
                this.plugin.vpnLogSink = sink;
                return;
            case 2:
                RalsavoEngine ralsavoEngine = this.plugin.serviceManager;
                // serviceManager must be set before a stream is listened to. Otherwise this throws
                // UninitializedPropertyAccessException naming manager, and the throw null after it
                // is never reached.
                if (ralsavoEngine == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("manager");
                    throw null;
                }
                // onEach wraps each map emission in a fresh collector run that pushes it to this
                // sink. launchIn starts the collection in the plugin's scope, so it lives until
                // this job is cancelled or that scope ends.
                this.job = FlowKt.launchIn(FlowKt.onEach(ralsavoEngine.mapFlowAlias, new MapFlowCollector(sink, null)), this.plugin.scope);
                return;
            case 3:
                RalsavoEngine ralsavoEngine2 = this.plugin.serviceManager;
                if (ralsavoEngine2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("manager");
                    throw null;
                }
                this.job = FlowKt.launchIn(FlowKt.onEach(ralsavoEngine2.hostsFlowAlias, new HostsFlowCollector(sink, null)), this.plugin.scope);
                return;
            case 4:
                RalsavoEngine ralsavoEngine3 = this.plugin.serviceManager;
                if (ralsavoEngine3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("manager");
                    throw null;
                }
                this.job = FlowKt.launchIn(FlowKt.onEach(ralsavoEngine3.messageFlowAlias, new MessageFlowCollector(sink, null)), this.plugin.scope);
                return;
            default:
                RalsavoEngine ralsavoEngine4 = this.plugin.serviceManager;
                if (ralsavoEngine4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("manager");
                    throw null;
                }
                this.job = FlowKt.launchIn(FlowKt.onEach(ralsavoEngine4.errorFlowAlias, new ErrorFlowCollector(sink, null)), this.plugin.scope);
                return;
        }
    }

    @Override
    public final void onCancel(Object arguments) {
        switch (this.kind) {
            case 1:
                RalsavoPlugin ralsavoPlugin = this.plugin;
                ralsavoPlugin.vpnLogSink = null;
                // STUN notifiers report to vpnLogSink, so once that sink is gone the STUN test is
                // cancelled as well.
                ralsavoPlugin.cancelStunTest();
                return;
            // The flow-backed kinds stop the collection their listen started.
            default:
                // Nulling the field after cancel makes a repeated onCancel a no-op.
                if (this.job != null) {
                    this.job.cancel(null);
                    this.job = null;
                }
                return;
        }
    }

    @Override
    public void onError(String message) {
        RalsavoPlugin ralsavoPlugin = this.plugin;
        // The message may be null; QualityErrorNotifier substitutes a default text when it runs.
        s0_2.S(ralsavoPlugin.scope, null, new QualityErrorNotifier(ralsavoPlugin, message, null), 3);
    }

    @Override
    public void onProgress(NetworkQualityProgress networkQualityProgress) {
        // Null progress reports are dropped before any notifier is built.
        if (networkQualityProgress == null) {
            return;
        }
        RalsavoPlugin ralsavoPlugin = this.plugin;
        // The notifier reads plugin.vpnStateSink only when it runs, not now, so an update that
        // runs after that sink is cleared is discarded.
        s0_2.S(ralsavoPlugin.scope, null, new QualityProgressNotifier(ralsavoPlugin, networkQualityProgress, null), 3);
    }

    @Override
    public void onResult(NetworkQualityResult networkQualityResult) {
        // A null result is ignored, so networkQualityTest and networkQualityJob are not cleared on
        // this path.
        if (networkQualityResult == null) {
            return;
        }
        RalsavoPlugin ralsavoPlugin = this.plugin;
        s0_2.S(ralsavoPlugin.scope, null, new QualityResultNotifier(ralsavoPlugin, networkQualityResult, null), 3);
    }
}
