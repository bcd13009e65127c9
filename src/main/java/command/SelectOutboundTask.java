/*
 * A suspend lambda that asks the session's command client to pick the outbound named by
 * outboundTag inside the group named by groupTag. create copies the session and both tags into a
 * fresh instance with a new continuation, and invoke runs it once. It never suspends, so one
 * invokeSuspend call ends it with Unit.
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
 * Selects an outbound of a selector group. Without a command client it does nothing; a failure is reported on the alerts stream.
 */
public final class SelectOutboundTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final EngineSession session;
    public final String groupTag;
    public final String outboundTag;

    public SelectOutboundTask(EngineSession session, String groupTag, String outboundTag, Continuation continuation) {
        super(2, continuation);
        this.session = session;
        this.groupTag = groupTag;
        this.outboundTag = outboundTag;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SelectOutboundTask(this.session, this.groupTag, this.outboundTag, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((SelectOutboundTask) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        CommandClient client = this.session.getCommandClient();
        // With no client the selection is skipped and nothing is reported.
        if (client != null) {
            try {
                // The group tag comes first and the outbound tag second; swapping them asks for a
                // different selection.
                client.selectOutbound(this.groupTag, this.outboundTag);
            } catch (Exception e) {
                // Only Exception is caught; the session gets the operation name with it, and the
                // result is still Unit.
                this.session.fail("selectOutbound", e);
            }
        }
        return Unit.INSTANCE;
    }
}
