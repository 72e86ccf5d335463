// Stand-in for Compose's interval search: binary search over interval starts.
package unnamed;

public final class Search {

    /** The position of the last segment whose start is at most location. */
    public static int findSegmentIndex(int location, SegmentTree tree) {
        int low = 0;
        int high = tree.size - 1;
        while (low < high) {
            int mid = (low + high + 1) >>> 1;
            if (((Segment) tree.items[mid]).start <= location) {
                low = mid;
            } else {
                high = mid - 1;
            }
        }
        return low;
    }
}
