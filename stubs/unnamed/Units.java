// Stand-in for Compose's TextUnit sp: the unit type in the high half, the float's bits in the low.
package unnamed;

public final class Units {

    public static long sp(int value) {
        return (1L << 32) | (Float.floatToRawIntBits(value) & 0xFFFFFFFFL);
    }
}
