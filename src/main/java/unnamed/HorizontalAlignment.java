/*
 * Wraps a horizontal bias as a cross-axis alignment. Equality and hash depend only on that bias,
 * and the position for a given size comes from the bias's align call.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class HorizontalAlignment extends ComposeSupport {
    public final Bias horizontal;

    public HorizontalAlignment(HorizontalBias bias) {
        this.horizontal = bias;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HorizontalAlignment)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.horizontal, ((HorizontalAlignment) obj).horizontal)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.horizontal.hashCode();
    }

    @Override
    public final int calculateAlignment(int size, LayoutDirection layoutDirection) {
        // The call passes 0 as the first argument and the available size as the second, so the
        // bias and the layout direction alone decide where within size the result falls.
        return this.horizontal.align(0, size, layoutDirection);
    }

    @Override
    public final String toString() {
        return "HorizontalCrossAxisAlignment(horizontal=" + this.horizontal + ')';
    }
}
