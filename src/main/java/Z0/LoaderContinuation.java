/*
 * Holds the saved locals and the state label that let j.b pause and resume.
 */
package Z0;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import g1.x_2;

// Suspension state for j.b
public final class LoaderContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public x_2 L$4;
    public Object L$5;
    public Object L$6;
    public i1.i_2 L$7;
    public i1.k_2.a_2 L$8;
    public int label;
    public final j this$0;
    public Object result;

    public LoaderContinuation(j loader, ContinuationImpl completion) {
        super(completion);
        this.this$0 = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the high bit marks this call as a resumption, and j.b is re-entered with a null
        // first argument.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.b(null, this);
    }
}
