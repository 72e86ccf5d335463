// Stand-in for Compose's horizontal bias alignment: -1 is the start edge, 0 the centre, 1 the end edge.
package unnamed;

public final class HorizontalBias implements Bias {
    public final float bias;

    public HorizontalBias(float bias) {
        this.bias = bias;
    }

    /** Right to left mirrors the bias. */
    @Override
    public int align(int size, int space, LayoutDirection layoutDirection) {
        float center = (space - size) / 2f;
        float resolved = layoutDirection == LayoutDirection.Ltr ? bias : -bias;
        return Math.round(center * (1 + resolved));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof HorizontalBias && Float.compare(((HorizontalBias) other).bias, bias) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(bias);
    }

    @Override
    public String toString() {
        return "Horizontal(bias=" + bias + ')';
    }
}
