/*
 * A suspend lambda that asks the session's command client to reload the service. create builds a
 * fresh instance for the same session with a new continuation, and invoke runs it once. It never
 * suspends, so one invokeSuspend call ends it with Unit.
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
 * Reloads the core with its config. Without a command client it does nothing; a failure is reported on the alerts stream.
 */
public final class ReloadConfigTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final EngineSession session;

    public ReloadConfigTask(EngineSession session, Continuation continuation) {
        super(2, continuation);
        this.session = session;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ReloadConfigTask(this.session, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((ReloadConfigTask) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        CommandClient client = this.session.getCommandClient();
        // With no client no reload happens and nothing is reported.
        if (client != null) {
            try {
                client.serviceReload();
            } catch (Exception e) {
                // Only Exception is caught; the session gets the operation name with it, and the
                // result is still Unit.
                this.session.fail("reloadConfig", e);
            }
        }
        return Unit.INSTANCE;
    }
}
