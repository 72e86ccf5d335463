// Stand-in for Material Surface's colour and modifier steps.
package unnamed;

public final class SurfaceHelpers {

    /** The container colour; the stand-in draws no tonal elevation, so it passes through. */
    public static long surfaceColor(long color, float tonalElevation, Composer composer) {
        return color;
    }

    /**
     * Drops shape, colour, border and shadow, which Material's Surface applies.
     */
    public static Modifier surfaceModifier(Modifier modifier, Shape shape, long color, BorderStroke border, float shadowPx) {
        return new Modifier(modifier, "surface");
    }
}
