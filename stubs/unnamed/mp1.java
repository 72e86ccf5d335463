// Stand-in for Compose's SolidColor brush (minified as mp1).
package unnamed;

public final class mp1 {
    public final long color;

    public mp1(long color) {
        this.color = color;
    }
}
