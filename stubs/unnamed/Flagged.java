// Stand-in for Compose's StateObject, the interface FlagHolder's subclasses implement.
package unnamed;

public interface Flagged {
}
