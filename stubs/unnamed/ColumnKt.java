// Stand-in for Compose's ColumnKt.columnMeasurePolicy.
package unnamed;

public final class ColumnKt {

    /**
     * Unlike Compose, remembers nothing.
     */
    public static ColumnMeasurePolicy columnMeasurePolicy(Arrangement arrangement, Alignment alignment, Composer composer, int changed) {
        return new ColumnMeasurePolicy(arrangement, alignment);
    }
}
