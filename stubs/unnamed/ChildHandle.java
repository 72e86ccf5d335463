// Stand-in for kotlinx-coroutines' ChildHandle: the parent's end of a link to a child job.
package unnamed;

public interface ChildHandle {
    /** Offers a failing child's cause to the parent; true if the parent takes it. */
    boolean tryHandleCause(Throwable cause);
}
