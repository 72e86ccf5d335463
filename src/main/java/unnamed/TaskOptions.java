/*
 * Holds the fixed-size lists of choices for issue type and priority. Each entry pairs the key sent
 * to the server with the label shown, and the lists keep their declared order.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/** The issue types and priorities the forms offer, as (server key, label). */
public final class TaskOptions {
    public static final List<BulkFailure> types = Arrays.asList(
            new BulkFailure("task", "Task"), new BulkFailure("bug", "Bug"),
            new BulkFailure("story", "Story"), new BulkFailure("epic", "Epic"));
    /**
     * The first entry, labelled None, carries no priority name.
     */
    public static final List<BulkFailure> priorities = Arrays.asList(
            new BulkFailure("", "None"), new BulkFailure("highest", "Highest"), new BulkFailure("high", "High"),
            new BulkFailure("medium", "Medium"), new BulkFailure("low", "Low"), new BulkFailure("lowest", "Lowest"));
}
