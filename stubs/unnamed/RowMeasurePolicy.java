// Stand-in for Compose's RowMeasurePolicy.
package unnamed;

/**
 * Keeps its arguments; does no measuring.
 */
public final class RowMeasurePolicy extends MeasurePolicy {
    public final Arrangement arrangement;
    public final VerticalAlignment alignment;

    public RowMeasurePolicy(Arrangement arrangement, VerticalAlignment alignment) {
        super("row");
        this.arrangement = arrangement;
        this.alignment = alignment;
    }
}
