/*
 * Immutable holder pairing a RequestScope target with a name and a TextCompareKt comparer, all set
 * once in the constructor.
 */
package unnamed;

public final class PendingRequest extends RequestBase {
    public final RequestScope target;

    public final String name;
    public final TextCompareKt comparer;

    public PendingRequest(RequestScope target, String name, TextCompareKt comparer) {
        this.target = target;
        this.name = name;
        this.comparer = comparer;
    }
}
