/*
 * Shared defaults: a text style holder built from TextStyleDefaults.DEFAULT, and a color holder
 * that pairs a converted color with ColorUtils.withAlpha(0.4f) of it.
 */
package unnamed;

public abstract class Styles {

    public static final TextStyleHolder defaultTextStyle = new TextStyleHolder(TextStyleDefaults.DEFAULT, 0);

    public static final ColorHolder defaultColor;

    static {
        long j = TaskFormComponents.toColor(4282550004L);
        defaultColor = new ColorHolder(j, ColorUtils.withAlpha(0.4f, j));
    }
}
