// Stand-in for Compose's node property setters (ComposeUiNode.SetModifier and the others).
package unnamed;

public interface NodeSetter {
    void set(Node node, Object value);
}
