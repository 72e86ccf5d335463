// Stand-in for Compose's SlotWriter, as a type.
package unnamed;

public interface WriteContext {
}
