// Stand-in for Compose's RowKt.rowMeasurePolicy.
package unnamed;

public final class RowKt {

    public static RowMeasurePolicy rowMeasurePolicy(Arrangement arrangement, VerticalAlignment alignment, Composer composer, int changed) {
        // A new policy is built each call, where Compose remembers it.
        return new RowMeasurePolicy(arrangement, alignment);
    }
}
