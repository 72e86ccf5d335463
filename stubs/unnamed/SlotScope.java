// Stand-in for Compose's Composition, as BaseSlotHost binds it.
package unnamed;

public final class SlotScope {
}
