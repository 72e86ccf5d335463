// Stand-in for kotlin's SuspendLambda with create and invokeSuspend renamed i and k (i takes its arguments reversed).
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class gs1 extends SuspendLambda {

    public gs1(int arity, Continuation completion) {
        super(arity, completion);
    }

    /** A fresh instance bound to value that reports to completion. */
    public abstract Continuation i(Continuation completion, Object value);

    /** The lambda's body. */
    public abstract Object k(Object result);

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return i(completion, value);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return k(result);
    }
}
