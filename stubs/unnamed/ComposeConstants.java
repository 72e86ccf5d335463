// Stand-in for Compose's Arrangement constants and materializeModifier.
package unnamed;

public final class ComposeConstants {
    public static final Arrangement CENTER = new Arrangement("center");
    public static final Arrangement SPACE_BETWEEN = new Arrangement("spaceBetween");

    /** The stand-in's modifiers hold no composed elements, so the modifier is already material. */
    public static Modifier materialize(Composer composer, Modifier modifier) {
        return modifier;
    }
}
