/*
 * A suspend lambda that asks the session's command client to close the connection with the given
 * id. create copies session and id into a fresh instance with a new continuation, and invoke runs
 * it once. It never suspends, so one invokeSuspend call ends it with Unit.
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
 * Closes one connection of the core by its id. Without a command client it does nothing; a failure is reported on the alerts stream.
 */
public final class CloseConnectionTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final EngineSession session;
    public final String id;

    public CloseConnectionTask(EngineSession session, String id, Continuation continuation) {
        super(2, continuation);
        this.session = session;
        this.id = id;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CloseConnectionTask(this.session, this.id, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((CloseConnectionTask) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        CommandClient client = this.session.getCommandClient();
        // With no client the id is ignored and nothing is reported.
        if (client != null) {
            try {
                client.closeConnection(this.id);
            } catch (Exception e) {
                // Only Exception is caught, an unknown id included if the client throws for it;
                // the session gets the operation name, and the result is still Unit.
                this.session.fail("closeConnection", e);
            }
        }
        return Unit.INSTANCE;
    }
}
