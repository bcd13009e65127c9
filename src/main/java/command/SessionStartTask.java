/*
 * A suspend lambda that runs the session's start as a coroutine, kept as a two-state machine in
 * label. On the first call it sets label to 1 and calls start with itself as continuation. If
 * start suspends, control returns to the caller, and the later resume re-enters invokeSuspend in
 * state 1, where a failed start is rethrown.
 */
package command;

import ralsavo.session.EngineSession;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Runs the command session: a client is connected while the service is started.
 */
public final class SessionStartTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final EngineSession session;
    public int label;

    public SessionStartTask(EngineSession session, Continuation continuation) {
        super(2, continuation);
        this.session = session;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SessionStartTask(this.session, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((SessionStartTask) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // label must change before the call, so a resume after suspension goes to case 1
                // rather than starting the session again.
                this.label = 1;
                // Any return other than the suspended marker means start finished at once, and the
                // lambda completes with Unit.
                if (this.session.start(this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // Resumed after suspension: rethrows start's failure, otherwise the lambda
                // completes with Unit.
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Any other label means the continuation was resumed without a matching start
                // call.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
