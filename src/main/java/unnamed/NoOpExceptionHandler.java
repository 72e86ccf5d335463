/*
 * Coroutine job whose childCancelled always returns false, so a failing child does not cancel it.
 */
package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;

public final class NoOpExceptionHandler extends JobImpl {

    public NoOpExceptionHandler(Job context) {
        super(context);
    }

    @Override
    public final boolean childCancelled(Throwable exception) {
        return false;
    }
}
