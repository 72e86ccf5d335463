// Stand-in for Compose's Modifier.semantics.
package unnamed;

public final class SemanticsModifiers {

    /**
     * Ignores mergeDescendants and properties and only tags the modifier; Compose's semantics
     * writes the properties into the node's configuration.
     */
    public static Modifier semantics(Modifier modifier, boolean mergeDescendants, Object properties) {
        return new Modifier(modifier, "semantics");
    }
}
