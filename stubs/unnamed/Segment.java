// Stand-in for Compose's lazy-list interval: its start, length and content.
package unnamed;

public final class Segment {
    public final int start;
    public final int length;
    public final Object value;

    public Segment(int start, int length, Object value) {
        this.start = start;
        this.length = length;
        this.value = value;
    }
}
