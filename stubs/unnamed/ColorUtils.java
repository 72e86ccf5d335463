// Stand-in for Compose's Color.copy(alpha): replaces the alpha byte of a packed colour.
package unnamed;

public final class ColorUtils {

    /** The colour's ARGB sits in the high half, so alpha is the top byte. */
    public static long withAlpha(float alpha, long color) {
        return (color & 0x00FFFFFFFFFFFFFFL) | ((long) Math.round(alpha * 255) << 56);
    }
}
