// Stand-in for Compose's ComposeUiNode companion: the layout-node factory and property setters.
package unnamed;

public final class ComposeUiNode {
    public static final NodeConstructor Constructor = new NodeConstructor();
    /** Names the node by its policy: column, row or box. */
    public static final NodeSetter SetMeasurePolicy = (node, policy) -> node.kind = ((MeasurePolicy) policy).kind;
    /**
     * Both drop the value; Compose's setters store it on nodes.
     */
    public static final NodeSetter SetCompositionLocalMap = (node, locals) -> { };
    public static final NodeSetter SetCompositeKeyHash = (node, hash) -> { };
    public static final NodeSetter SetModifier = (node, modifier) -> node.modifier = (Modifier) modifier;
}
