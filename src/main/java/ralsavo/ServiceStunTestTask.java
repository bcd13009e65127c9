/*
 * Coroutine body that runs stunTestContinuation for one server with a listener and the plugin,
 * resuming once if that call suspends. invoke copies the task through create, tied to the caller's
 * continuation, and starts the copy with Unit. label selects the step: 0 starts the test and 1
 * handles the resumed value. Each step first rethrows a failure it was handed, and a finished run
 * yields Unit.
 */
package ralsavo;

import app.networktest.RalsavoPlugin;
import app.networktest.StunTestCallback;
import app.networktest.StunTestContinuationKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Runs the STUN test on a standalone command client while a service runs.
 */
public final class ServiceStunTestTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final String server;
    public final StunTestCallback listener;
    public final RalsavoPlugin plugin;
    /**
     * 0 until the test is started, then 1 for the resume.
     */
    public int label;

    public ServiceStunTestTask(String server, StunTestCallback listener, RalsavoPlugin plugin, Continuation continuation) {
        super(2, continuation);
        this.server = server;
        this.listener = listener;
        this.plugin = plugin;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ServiceStunTestTask(this.server, this.listener, this.plugin, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The copy from create starts at label 0, so repeated invokes each run the test once.
        return ((ServiceStunTestTask) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // label changes before the call, so resuming enters case 1 rather than starting
                // the STUN test again.
                this.label = 1;
                if (StunTestContinuationKt.stunTestContinuation(this.server, this.listener, this.plugin, this) == suspended) {
                    // When the test suspends, COROUTINE_SUSPENDED goes back to the caller and this
                    // object waits to be resumed.
                    return suspended;
                }
                break;
            case 1:
                // Rethrows a failure that the test resumed with; success falls through to Unit.
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Any label other than 0 or 1 means the task was resumed without being started
                // through invoke.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
