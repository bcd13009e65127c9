/*
 * Starts a libbox STUN test against the given server, with StunTestCallback as its handler.
 * Running it makes one start call. Progress, results and errors then come back through the
 * callback's methods, which hand each one to a notifier that reports on vpnLogSink.
 */
package app.networktest;

import io.nekohasekai.libbox.STUNTest;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class StunTestStarter extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final STUNTest test;
    public final String server;
    public final StunTestCallback handler;

    public StunTestStarter(STUNTest stunTest, String str, StunTestCallback stunTestCallback, Continuation continuation) {
        super(2, continuation);
        this.test = stunTest;
        this.server = str;
        this.handler = stunTestCallback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each run uses a fresh copy carrying the same test, server and handler; the scope
        // argument is unused.
        return new StunTestStarter(this.test, this.server, this.handler, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((StunTestStarter) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The server string is passed through unchanged, with no check here for null or empty
        // values.
        this.test.start(this.server, this.handler);
        return Unit.INSTANCE;
    }
}
