// Stand-in for Compose's empty persistent composition-local map.
package unnamed;

public final class SlotStyles {
    public static final SlotStyle DEFAULT = new SlotStyle();
}
