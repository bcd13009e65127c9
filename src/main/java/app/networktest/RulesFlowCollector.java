/*
 * Relays each emission of a coroutine flow to a Flutter EventSink via success. invoke is called
 * once per value; it asks create for a new instance sharing the sink and holding the value, then
 * runs invokeSuspend on that instance. That run completes immediately and returns Unit, so the
 * collector never suspends.
 */
package app.networktest;

import io.flutter.plugin.common.EventChannel.EventSink;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Forwards each clash mode list of the engine's rules flow to one event sink.
 */
public final class RulesFlowCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create on the per-emission copy; null on the original lambda.
     */
    public Object value;
    public final EventSink collector;

    public RulesFlowCollector(EventSink collector, Continuation continuation) {
        super(2, continuation);
        this.collector = collector;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RulesFlowCollector flowCollector = new RulesFlowCollector(this.collector, continuation);
        flowCollector.value = obj;
        return flowCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RulesFlowCollector) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws a failed result instead of sending it. From invoke the result is always Unit, so
        // the value always goes out.
        ResultKt.throwOnFailure(result);
        this.collector.success(this.value);
        return Unit.INSTANCE;
    }
}
