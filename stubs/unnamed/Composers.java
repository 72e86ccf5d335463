// Stand-in for Compose's Composer.Empty: the marker of a slot nothing was remembered in yet.
package unnamed;

public final class Composers {
    public static final EmptySlot EMPTY = new EmptySlot();
}
