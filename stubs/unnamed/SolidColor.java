// Stand-in for Compose's SolidColor brush.
package unnamed;

/**
 * Not a Brush here; Compose's SolidColor extends Brush and paints its colour in applyTo.
 */
public final class SolidColor {
    public final long value;

    public SolidColor(long value) {
        this.value = value;
    }
}
