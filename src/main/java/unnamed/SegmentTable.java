/*
 * Maps a flat index range onto appended segments, each covering a contiguous run starting where
 * the previous one ended. append grows the total size and adds a segment to the tree. findSegment
 * validates a location and returns the segment containing it, caching the last hit. indexOf reads
 * the same tree field as a key-to-index map.
 */
package unnamed;

public final class SegmentTable implements IndexLookup {
    public int size;
    public Object tree;
    public Object lastSegment;

    public void append(int size, Groups groupsToInsert) {
        // A negative size is rejected before any state changes.
        if (size < 0) {
            Errors.throwIllegalArgument(Utils.concat(size, "size should be >=0, but was "));
            return;
        }
        // Zero-size appends are dropped, so no segment has zero length.
        if (size == 0) return;
        // With a current size of 10, appending 5 creates a segment starting at 10 with length 5,
        // and size becomes 15.
        Segment newSegment = new Segment(this.size, size, groupsToInsert);
        this.size += size;
        ((SegmentTree) tree).add(newSegment);
    }

    public void checkIndex(int location) {
        // Valid locations run from 0 to size - 1; on an empty table every location fails.
        if (location < 0 || location >= size) {
            StringBuilder sb = Utils.newBuilder("Index ", location, ", size ");
            Bounds.throwOutOfBounds(size, sb);
        }
    }

    @Override
    public int indexOf(Object key) {
        KeyIndexMap map = (KeyIndexMap) tree;
        int i = map.findKey(key);
        // Returns -1 when the key is absent.
        return i >= 0 ? map.values[i] : -1;
    }

    // Reuses the last found segment when the location still falls inside it.
    public Segment findSegment(int location) {
        checkIndex(location);
        final Segment lastSegment = (Segment) this.lastSegment;
        // Half-open check: a segment starting at 10 with length 5 covers 10 to 14.
        if (lastSegment != null && (location >= lastSegment.start && location < (lastSegment.start + lastSegment.length))) {
            return lastSegment;
        }
        SegmentTree tree = (SegmentTree) this.tree;
        // The location variable is reused to hold the segment's position in the tree.
        location = Search.findSegmentIndex(location, tree);
        final Segment segment = (Segment) tree.items[location];
        this.lastSegment = segment;
        return segment;
    }
}
