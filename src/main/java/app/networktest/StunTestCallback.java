/*
 * Serves as both a Flutter event-stream handler and the libbox STUN test callback, with kind
 * choosing the stream. Kinds 1 to 4 subscribe the Flutter sink to one of the engine's flows in the
 * plugin's scope and keep the Job for onCancel. Any other kind stores the sink in
 * plugin.vpnStateSink, where the network-quality notifiers write. As a test handler, each STUN
 * callback wraps its payload in a notifier and passes it with the plugin's scope to s0_2.S; those
 * notifiers report on plugin.vpnLogSink and clear the plugin's STUN fields.
 */
package app.networktest;

import androidx.datastore.preferences.protobuf.s0_2;

import io.flutter.plugin.common.EventChannel.EventSink;
import io.flutter.plugin.common.EventChannel.StreamHandler;
import io.nekohasekai.libbox.STUNTestHandler;
import io.nekohasekai.libbox.STUNTestProgress;
import io.nekohasekai.libbox.STUNTestResult;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.FlowKt;
import ralsavo.engine.RalsavoEngine;

public final class StunTestCallback implements STUNTestHandler, StreamHandler {
    /**
     * Fixed at construction, so onListen and onCancel take matching branches: kinds 1 to 4 start
     * and stop a flow collection, and all other kinds set and clear vpnStateSink.
     */
    public final int kind;
    public final RalsavoPlugin plugin;
    /** The collection of a flow-backed kind's current listen. */
    private Job job;

    public StunTestCallback(RalsavoPlugin service, int kind) {
        this.kind = kind;
        this.plugin = service;
    }

    // The collection is stopped in onCancel.
    private final void onCancelStatusStream(Object arguments) {
    }

    private final void onCancelListStream(Object arguments) {
    }

    private final void onCancelJournalStream(Object arguments) {
    }

    private final void onCancelRulesStream(Object arguments) {
    }

    @Override
    public final void onListen(Object arguments, EventSink sink) {
        switch (this.kind) {
            case 1:
                RalsavoPlugin ralsavoPlugin = this.plugin;
                // Only statusFlow uses IntCollector, so its elements must be Numbers; each one is
                // sent as an Integer.
                IntCollector intCollector = new IntCollector(sink, null);
                RalsavoEngine ralsavoEngine = ralsavoPlugin.serviceManager;
                // serviceManager must be set before any flow-backed stream is listened to.
                // Otherwise an UninitializedPropertyAccessException naming manager is thrown, and
                // the throw null is never reached.
                if (ralsavoEngine == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("manager");
                    throw null;
                }
                // launchIn starts the collection in the plugin's scope. It runs until onCancel
                // cancels this job or the scope itself is cancelled.
                this.job = FlowKt.launchIn(FlowKt.onEach(ralsavoEngine.statusFlow, intCollector), ralsavoPlugin.scope);
                return;
            case 2:
                RalsavoEngine ralsavoEngine2 = this.plugin.serviceManager;
                if (ralsavoEngine2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("manager");
                    throw null;
                }
                this.job = FlowKt.launchIn(FlowKt.onEach(ralsavoEngine2.listFlowAlias, new ListFlowCollector(sink, null)), this.plugin.scope);
                return;
            case 3:
                RalsavoEngine ralsavoEngine3 = this.plugin.serviceManager;
                if (ralsavoEngine3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("manager");
                    throw null;
                }
                this.job = FlowKt.launchIn(FlowKt.onEach(ralsavoEngine3.journalFlowAlias, new JournalFlowCollector(sink, null)), this.plugin.scope);
                return;
            case 4:
                RalsavoEngine ralsavoEngine4 = this.plugin.serviceManager;
                if (ralsavoEngine4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("manager");
                    throw null;
                }
                this.job = FlowKt.launchIn(FlowKt.onEach(ralsavoEngine4.rulesFlowAlias, new RulesFlowCollector(sink, null)), this.plugin.scope);
                return;
            default:
                // Kind 0, 5 or any other value outside 1 to 4 lands here.
                this.plugin.vpnStateSink = sink;
                return;
        }
    }

    @Override
    public final void onCancel(Object arguments) {
        // The flow-backed kinds stop the collection their listen started.
        switch (this.kind) {
            case 1:
            case 2:
            case 3:
            case 4:
                if (this.job != null) {
                    this.job.cancel(null);
                    // Clearing the field makes a second onCancel do nothing.
                    this.job = null;
                }
                return;
            default:
                RalsavoPlugin ralsavoPlugin = this.plugin;
                ralsavoPlugin.vpnStateSink = null;
                // Network-quality notifiers report to vpnStateSink, so closing that stream also
                // cancels the running quality test.
                ralsavoPlugin.cancelNetworkQualityTest();
                return;
        }
    }

    @Override
    public void onError(String message) {
        RalsavoPlugin ralsavoPlugin = this.plugin;
        // A null message is allowed; StunErrorNotifier supplies the fallback text when it runs.
        s0_2.S(ralsavoPlugin.scope, null, new StunErrorNotifier(ralsavoPlugin, message, null), 3);
    }

    @Override
    public void onProgress(STUNTestProgress stunTestProgress) {
        // Null progress is dropped without building a notifier.
        if (stunTestProgress == null) {
            return;
        }
        RalsavoPlugin ralsavoPlugin = this.plugin;
        // The notifier looks up vpnLogSink when it runs, not now, so an update that runs after the
        // log stream was cancelled is discarded.
        s0_2.S(ralsavoPlugin.scope, null, new StunProgressNotifier(ralsavoPlugin, stunTestProgress, null), 3);
    }

    @Override
    public void onResult(STUNTestResult stunTestResult) {
        // A null result is ignored, leaving stunTest and stunJob set on this path.
        if (stunTestResult == null) {
            return;
        }
        RalsavoPlugin ralsavoPlugin = this.plugin;
        s0_2.S(ralsavoPlugin.scope, null, new StunResultNotifier(ralsavoPlugin, stunTestResult, null), 3);
    }
}
