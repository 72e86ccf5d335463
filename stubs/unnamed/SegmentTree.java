// Stand-in for Compose's MutableVector of lazy-list intervals.
package unnamed;

import java.util.Arrays;

public final class SegmentTree {
    public Object[] items = new Object[16];
    public int size;

    public void add(Segment segment) {
        if (size == items.length) {
            items = Arrays.copyOf(items, size * 2);
        }
        items[size++] = segment;
    }
}
