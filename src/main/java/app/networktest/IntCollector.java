/*
 * Forwards each int emitted by a flow to a Flutter event sink. StunTestCallback passes an instance
 * to FlowKt.onEach, the flow runtime calls invoke for each element, and invoke clones this
 * template through create with the element stored in value before invokeSuspend sends it. The
 * template's own value is never written, since create sets the field only on the new copy.
 */
package app.networktest;

import io.flutter.plugin.common.EventChannel.EventSink;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class IntCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public int value;
    public final EventSink collector;

    public IntCollector(EventSink collector, Continuation continuation) {
        super(2, continuation);
        this.collector = collector;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        IntCollector intCollector = new IntCollector(this.collector, continuation);
        // An element that is not a Number fails this cast with ClassCastException. A Long or
        // Double is narrowed by intValue, so 3.9 becomes 3.
        intCollector.value = ((Number) obj).intValue();
        return intCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IntCollector) create(Integer.valueOf(((Number) obj).intValue()), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure. There is no suspension point, so the
        // body runs straight through and returns Unit.
        ResultKt.throwOnFailure(result);
        this.collector.success(new Integer(this.value));
        return Unit.INSTANCE;
    }
}
