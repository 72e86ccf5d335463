/*
 * Orders objects by a sequence of key getters and moves to the next getter only when the current
 * keys compare equal.
 */
package unnamed;

import java.util.Comparator;
import kotlin.jvm.functions.Function1;

public final class MultiKeyComparator implements Comparator {

    public final Function1[] getters;

    public MultiKeyComparator(Function1[] getters) {
        this.getters = getters;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        for (Function1 getter : getters) {
            Comparable a = (Comparable) getter.invoke(o1);
            Comparable b = (Comparable) getter.invoke(o2);
            int cmp;
            // A null key sorts before a non-null one and two nulls tie. For example, keys (null,
            // "b") against ("a", "a") return -1 at the first getter.
            if (a == null) {
                cmp = (b == null) ? 0 : -1;
            } else if (b == null) {
                cmp = 1;
            } else {
                cmp = a.compareTo(b);
            }
            if (cmp != 0) return cmp;
        }
        return 0;
    }
}
