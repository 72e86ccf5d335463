// Stand-in for Compose's Color constants: Black, ARGB in the high half.
package unnamed;

public final class Color {
    public static final long Black = 0xFF000000L << 32;
}
