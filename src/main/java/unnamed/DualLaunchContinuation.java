package unnamed;

public final class DualLaunchContinuation extends gs1 implements w90
{
	public Object scope;
	public final ks1 first;
	public final st1 second;

	public DualLaunchContinuation(ks1 first, st1 second, zt continuation)
	{
		super(2, continuation);
		this.first = first;
		this.second = second;
	}

	@Override
	public final Object b(Object value, Object completion)
	{
		lv scope = (lv) value;
		// Creates a fresh instance bound to this scope and runs it at once with e12.a.
		return ((DualLaunchContinuation) i((zt) completion, scope)).k(e12.a);
	}

	@Override
	public final zt i(zt completion, Object value)
	{
		DualLaunchContinuation continuation = new DualLaunchContinuation(this.first, this.second, completion);
		// Each call gets its own instance, so scopes stored by concurrent calls never overwrite
		// each other.
		continuation.scope = value;
		return continuation;
	}

	@Override
	public final Object k(Object result)
	{
		m5.B(result);
		lv scope = (lv) this.scope;
		ks1 first = this.first;
		st1 second = this.second;
		// Launches two child coroutines in the same scope.
		h02.L(scope, null, new vu(first, second, null, 1), 1);
		// The two vu blocks differ only in the last argument. Only the second call's result is
		// returned.
		return h02.L(scope, null, new vu(first, second, null, 2), 1);
	}
}
