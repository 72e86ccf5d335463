// Stand-in for Compose's Color constants (minified as vo): b is black, ARGB in the high half.
package unnamed;

public final class vo {
    public static final long b = 0xFF000000L << 32;
}
