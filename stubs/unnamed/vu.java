// Stand-in for the suspend lambda DualLaunchContinuation launches as its two children (bodies 1 and 2 are not
// in the first commit): each run finishes at once with Unit.
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class vu extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ks1 first;
    public final st1 second;
    public final int body;

    public vu(ks1 first, st1 second, Continuation completion, int body) {
        super(2, completion);
        this.first = first;
        this.second = second;
        this.body = body;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((vu) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new vu(first, second, completion, body);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
