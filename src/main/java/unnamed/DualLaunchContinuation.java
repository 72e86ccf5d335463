/*
 * Suspend block that, once run in a CoroutineScope, starts two child coroutines built from the
 * same first and second values. invoke binds the scope through create and runs invokeSuspend
 * straight away, and the value it returns is whatever the second launch returns.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class DualLaunchContinuation extends SuspendLambda implements Function2<Object,Object,Object>
{
	public Object scope;
	public final ks1 first;
	public final st1 second;

	public DualLaunchContinuation(ks1 first, st1 second, Continuation continuation)
	{
		super(2, continuation);
		this.first = first;
		this.second = second;
	}

	@Override
	public final Object invoke(Object value, Object completion)
	{
		CoroutineScope scope = (CoroutineScope) value;
		// Creates a fresh instance bound to this scope and runs it at once with Unit.INSTANCE.
		return ((DualLaunchContinuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Continuation create(Object value, Continuation completion)
	{
		// A new instance is made per call, so the scope field belongs to one run only, while the
		// captured first and second are shared.
		DualLaunchContinuation continuation = new DualLaunchContinuation(this.first, this.second, completion);
		continuation.scope = value;
		return continuation;
	}

	@Override
	protected final Object invokeSuspend(Object result)
	{
		// A failed incoming result is rethrown here, before either launch happens.
		ResultKt.throwOnFailure(result);
		CoroutineScope scope = (CoroutineScope) this.scope;
		ks1 first = this.first;
		st1 second = this.second;
		// Launches two child coroutines in the same scope.
		RuntimeSupport.launch(scope, null, new vu(first, second, null, 1), 1);
		return RuntimeSupport.launch(scope, null, new vu(first, second, null, 2), 1);
	}
}
