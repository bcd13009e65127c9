/*
 * Coroutine body that passes one on/off flag to the session's command client. invoke builds a
 * fresh copy through create, bound to the given continuation, and runs invokeSuspend at once with
 * Unit. The body has no suspension point, so each run finishes inside that single call and returns
 * Unit. The session and flag are fixed at construction and carried into every copy.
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
 * Turns the system proxy of the core on or off. Without a command client it does nothing; a failure is reported on the alerts stream.
 */
public final class SystemProxyTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final EngineSession session;
    public final boolean enabled;

    /**
     * Arity 2 matches the (scope, continuation) shape of Function2; the continuation passed here
     * is the one the body completes.
     */
    public SystemProxyTask(EngineSession session, boolean enabled, Continuation continuation) {
        super(2, continuation);
        this.session = session;
        this.enabled = enabled;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SystemProxyTask(this.session, this.enabled, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((SystemProxyTask) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown before the client is touched.
        ResultKt.throwOnFailure(result);
        CommandClient client = this.session.getCommandClient();
        // A null client skips the call, and the task still completes with Unit.
        if (client != null) {
            try {
                client.setSystemProxyEnabled(this.enabled);
            } catch (Exception e) {
                this.session.fail("setSystemProxyEnabled", e);
            }
        }
        return Unit.INSTANCE;
    }
}
