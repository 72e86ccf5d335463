/*
 * Links a child job to the job that owns this node, carrying cancellation in both directions. A
 * cause reported through tryHandleCause is forwarded to that job's childCancelled, and its boolean
 * result is returned. When the node is cancelled, the child is told through parentCancelled, with
 * the owning job passed in.
 */
package unnamed;

import kotlinx.coroutines.ChildJob;
import kotlinx.coroutines.JobSupport;

public final class ContinuationCancelHandler extends JobNode implements ChildHandle {
    public final ChildJob continuation;

    public ContinuationCancelHandler(ChildJob continuation) {
        this.continuation = continuation;
    }

    @Override
    public final boolean tryHandleCause(Throwable cause) {
        return getJob().childCancelled(cause);
    }

    @Override
    public final void onCancelled(Throwable cause) {
        continuation.parentCancelled(getJob());
    }
}
