// Stand-in for Compose's BoxKt.maybeCachedBoxMeasurePolicy.
package unnamed;

public final class BoxPolicies {

    public static MeasurePolicy measurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        // Ignores both arguments, which Compose's box policy uses.
        return new MeasurePolicy("box");
    }
}
