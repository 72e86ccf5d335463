package unnamed;

import java.util.Arrays;

/** The app's shared composables and the small numeric helpers the library code calls. */
public final class TaskFormComponents {

    /** Two floats in one long: a in the high half, b in the low half. */
    public static long packFloats(float a, float b) {
        return ((long) Float.floatToRawIntBits(a) << 32) | (Float.floatToRawIntBits(b) & 0xFFFFFFFFL);
    }

    /** One decimal place: 4 gives "4.0", 2.25 gives "2.3". */
    public static String formatFloat(float value) {
        return String.valueOf(Math.round(value * 10f) / 10f);
    }

    /** The index of value among the first size keys, or its insertion point as ~index. */
    public static int binarySearch(int size, int value, int[] keys) {
        return Arrays.binarySearch(keys, 0, size, value);
    }

    /** A colour from its ARGB bits, in the packed form the library uses. */
    public static long toColor(long argb) {
        return (argb & 0xFFFFFFFFL) << 32;
    }
}
