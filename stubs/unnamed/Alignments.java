// Stand-in for Compose's Alignment constants.
package unnamed;

/**
 * Names only; Compose's compute offsets.
 */
public final class Alignments {
    public static final Alignment CENTER_START = new Alignment("start");
    public static final VerticalAlignment START = new VerticalAlignment("top");
    public static final VerticalAlignment START_VERTICAL = new VerticalAlignment("centerVertically");
    public static final Alignment contentAlignment = new Alignment("center");
}
