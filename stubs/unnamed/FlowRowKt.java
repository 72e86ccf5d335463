// Stand-in for Compose's FlowRow: emits a flow node and composes its content inside, in a group
// keyed by the content's key.
package unnamed;

public final class FlowRowKt {

    public static void FlowRow(Modifier modifier, Arrangement horizontalArrangement, Arrangement verticalArrangement,
            int maxItemsInEachRow, int maxLines, Object overflow, ComposableLambda content, Composer composer,
            int changed, int defaults) {
        // Arrangements, row and line limits and overflow are ignored here.
        Node node = new Node("flow");
        node.modifier = modifier;
        composer.inside(node, () -> {
            composer.startReplaceableGroup(content.key);
            content.invoke(RowScopeInstance.INSTANCE, composer, 0);
            composer.endReplaceableGroup(false);
        });
    }
}
