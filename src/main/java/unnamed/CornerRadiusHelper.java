/*
 * Static helpers for a corner radius packed into a long, where X is read from the high 32 bits and
 * Y from the low 32 bits, each as raw float bits.
 */
package unnamed;

public abstract class CornerRadiusHelper {

    public static final int zeroIndex = 0;
    public static final long Zero = TaskFormComponents.packFloats(0.0f, 0.0f);

    public static final boolean isEqual(long j, long j2) {
        return j == j2;
    }

    public static final float getX(long j) {
        int kt = (int) (j >> 32);
        return Float.intBitsToFloat(kt);
    }

    public static final float getY(long j) {
        int kt = (int) (j & 4294967295L);
        return Float.intBitsToFloat(kt);
    }

    public static String describe(long j) {
        // Equal radii print as circular and unequal ones as elliptical; NaN never equals itself,
        // so a NaN radius always prints elliptical.
        if (getX(j) == getY(j)) {

            return "CornerRadius.circular(" + TaskFormComponents.formatFloat(getX(j)) + ')';
        }
        float y = getY(j);

        return "CornerRadius.elliptical(" + TaskFormComponents.formatFloat(getX(j)) + ", " + TaskFormComponents.formatFloat(y) + ')';
    }
}
