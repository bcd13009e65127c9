/*
 * A suspend lambda that asks the session's command client to switch the clash mode to the given
 * string. create copies session and mode into a fresh instance bound to a new continuation, and
 * invoke runs that copy once. It never suspends, so a single invokeSuspend call finishes it with
 * Unit.
 */
package command;

import io.nekohasekai.libbox.CommandClient;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import ralsavo.session.EngineSession;

/**
 * Sets the clash mode of the core. Without a command client it does nothing; a failure is reported on the alerts stream.
 */
public final class ClashModeTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final EngineSession session;
    public final String mode;

    public ClashModeTask(EngineSession session, String mode, Continuation continuation) {
        super(2, continuation);
        this.session = session;
        this.mode = mode;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ClashModeTask(this.session, this.mode, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((ClashModeTask) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        CommandClient client = this.session.getCommandClient();
        // With no client the mode stays as it was and nothing is reported.
        if (client != null) {
            try {
                client.setClashMode(this.mode);
            } catch (Exception e) {
                // Only Exception is caught; the session gets the operation name with it, and the
                // lambda still completes with Unit.
                this.session.fail("setClashMode", e);
            }
        }
        return Unit.INSTANCE;
    }
}
