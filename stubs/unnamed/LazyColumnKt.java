// Stand-in for Compose's LazyColumn: emits a list node and composes every item inside it.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class LazyColumnKt {

    public static void LazyColumn(Modifier modifier, Function1 content, Composer composer) {
        LazyListScope scope = new LazyListScope();
        content.invoke(scope);
        Node node = new Node("list");
        node.modifier = modifier;
        // Every item is composed here, not only the visible ones.
        composer.inside(node, () -> scope.compose(composer));
    }
}
