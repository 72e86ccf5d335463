// Stand-in for Compose's Arrangement.spacedBy.
package unnamed;

/**
 * Records spacing; arranges nothing.
 */
public final class SpacedArrangement extends Arrangement {
    public final float space;

    public SpacedArrangement(float space) {
        super("spacedBy " + space);
        this.space = space;
    }
}
