// Stand-in for kotlinx-coroutines' JobNode: a handler installed in a job.
package unnamed;

import kotlinx.coroutines.JobSupport;

public abstract class JobNode {
    /** The job this node is installed in. */
    public JobSupport job;

    public final JobSupport getJob() {
        return job;
    }

    /** Runs when the job it is installed in is cancelled. */
    public abstract void onCancelled(Throwable cause);
}
