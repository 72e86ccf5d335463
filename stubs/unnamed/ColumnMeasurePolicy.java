// Stand-in for Compose's ColumnMeasurePolicy.
package unnamed;

/**
 * Stores settings only; measures nothing.
 */
public final class ColumnMeasurePolicy extends MeasurePolicy {
    public final Arrangement arrangement;
    public final Alignment alignment;

    public ColumnMeasurePolicy(Arrangement arrangement, Alignment alignment) {
        super("column");
        this.arrangement = arrangement;
        this.alignment = alignment;
    }
}
