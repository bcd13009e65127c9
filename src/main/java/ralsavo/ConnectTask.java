/*
 * Coroutine body that runs ConnectContinuationKt.connect with the call's arguments, the plugin and
 * the result callback. invoke makes a fresh copy through create and starts it with Unit.
 * invokeSuspend is a two-state machine keyed on label: state 0 starts connect, and state 1
 * receives the value connect later resumes with. The task finishes with Unit once connect has
 * completed, whether at once or after suspending.
 */
package ralsavo;

import java.util.Map;

import app.networktest.ConnectContinuationKt;
import app.networktest.RalsavoPlugin;

import io.flutter.plugin.common.MethodChannel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Runs connect: starts the service from the call arguments and answers the call.
 */
public final class ConnectTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Map args;
    public final RalsavoPlugin plugin;
    public final MethodChannel.Result callback;
    /**
     * Resume point: 0 before the first step, 1 once connect has been called.
     */
    public int label;

    public ConnectTask(Map args, RalsavoPlugin plugin, MethodChannel.Result callback, Continuation continuation) {
        super(2, continuation);
        this.args = args;
        this.plugin = plugin;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ConnectTask(this.args, this.plugin, this.callback, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Each invoke works on a new copy from create, so label starts at 0 for every launch.
        return ((ConnectTask) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // label moves to 1 before connect runs, so a resume after suspension lands in case
                // 1 instead of calling connect again.
                this.label = 1;
                if (ConnectContinuationKt.connect(this.args, this.plugin, this.callback, this) == suspended) {
                    // COROUTINE_SUSPENDED is passed up unchanged; this task is resumed later
                    // through its own continuation.
                    return suspended;
                }
                break;
            case 1:
                // Rethrows a failure that the suspended connect resumed with; otherwise the task
                // ends with Unit.
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Only states 0 and 1 exist; any other label means the body ran without going
                // through invoke.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
