/*
 * Coroutine body that runs networkQualityContinuation with a listener and the plugin, and is
 * resumed once if that call suspends. invoke builds a new instance through create and starts it
 * with Unit. invokeSuspend switches on label: 0 makes the call, and 1 takes the resumed result.
 * Any failure passed in on either step is rethrown, and otherwise the run ends with Unit.
 */
package ralsavo;

import app.networktest.NetworkQualityCallback;
import app.networktest.NetworkQualityContinuationKt;
import app.networktest.RalsavoPlugin;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Runs the network quality test on a standalone command client while a service runs.
 */
public final class ServiceNetworkQualityTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final NetworkQualityCallback listener;
    public final RalsavoPlugin plugin;
    /**
     * Tracks which step runs next; 0 on a new instance, 1 after the test has been started.
     */
    public int label;

    public ServiceNetworkQualityTask(NetworkQualityCallback listener, RalsavoPlugin plugin, Continuation continuation) {
        super(2, continuation);
        this.listener = listener;
        this.plugin = plugin;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ServiceNetworkQualityTask(this.listener, this.plugin, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // create gives every launch its own instance, so no label value carries over from a
        // previous run.
        return ((ServiceNetworkQualityTask) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Setting label first means a resume after suspension goes to case 1 and the test
                // is not started twice.
                this.label = 1;
                if (NetworkQualityContinuationKt.networkQualityContinuation(this.listener, this.plugin, this) == suspended) {
                    // A suspended test returns COROUTINE_SUSPENDED to the caller; the rest happens
                    // on resume.
                    return suspended;
                }
                break;
            case 1:
                // A failure the test resumed with is rethrown here.
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Reached only if label holds something other than 0 or 1.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
