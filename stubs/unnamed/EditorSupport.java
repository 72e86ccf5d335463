// Stand-in for Compose's Applier (its current node), merged with emoji2's delete helper.
package unnamed;

public class EditorSupport {
    public Object node;
}
