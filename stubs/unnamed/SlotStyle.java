// Stand-in for the composition-local map type BaseSlotHost hands out.
package unnamed;

public final class SlotStyle {
}
