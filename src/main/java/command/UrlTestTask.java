/*
 * Coroutine body that asks the session's command client to run a test for one group tag. invoke
 * makes a new copy through create with the caller's continuation and immediately runs
 * invokeSuspend with Unit. Nothing in the body suspends, so the whole run happens inside
 * invokeSuspend and always ends with Unit. The session and tag are set once and copied unchanged
 * into each new instance.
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
 * Runs the URL test of an outbound group. Without a command client it does nothing; a failure is reported on the alerts stream.
 */
public final class UrlTestTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final EngineSession session;
    public final String groupTag;

    public UrlTestTask(EngineSession session, String groupTag, Continuation continuation) {
        // Arity 2 is the (scope, continuation) pair Function2 takes.
        super(2, continuation);
        this.session = session;
        this.groupTag = groupTag;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new UrlTestTask(this.session, this.groupTag, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((UrlTestTask) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in by the resume value before the client is used.
        ResultKt.throwOnFailure(result);
        CommandClient client = this.session.getCommandClient();
        // With no client the test is skipped silently.
        if (client != null) {
            try {
                client.urlTest(this.groupTag);
            } catch (Exception e) {
                this.session.fail("urlTest", e);
            }
        }
        return Unit.INSTANCE;
    }
}
