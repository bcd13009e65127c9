/*
 * Starts a libbox network-quality test with the given callback as its handler. Running it calls
 * start once with a fixed configuration endpoint and fixed options. Progress, results and errors
 * then come back through the NetworkQualityCallback methods, which turn each one into a notifier.
 */
package app.networktest;

import io.nekohasekai.libbox.NetworkQualityTest;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class QualityTestStarter extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final NetworkQualityTest test;
    public final NetworkQualityCallback handler;

    public QualityTestStarter(NetworkQualityTest networkQualityTest, NetworkQualityCallback networkQualityCallback, Continuation continuation) {
        super(2, continuation);
        this.test = networkQualityTest;
        this.handler = networkQualityCallback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // create copies the test and handler onto the new continuation; the scope value is unused.
        return new QualityTestStarter(this.test, this.handler, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((QualityTestStarter) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Every argument except the handler is a constant, so each run of this starter gives the
        // test the same configuration.
        this.test.start("https://mensura.cdn-apple.com/api/v1/gm/config", false, 30, false, this.handler);
        return Unit.INSTANCE;
    }
}
