// Stand-in for Compose's layout-node factory (ComposeUiNode.Constructor): the composer makes the nodes.
package unnamed;

public final class NodeConstructor {
}
