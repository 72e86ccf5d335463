// Stand-in for Compose's Column and Row: emit a column or row node and compose the content inside.
package unnamed;

import kotlin.jvm.functions.Function2;

public final class Layouts {

    public static void column(Composer composer, Modifier modifier, Function2 content) {
        layout("column", composer, modifier, content);
    }

    public static void row(Composer composer, Modifier modifier, Function2 content) {
        layout("row", composer, modifier, content);
    }

    private static void layout(String kind, Composer composer, Modifier modifier, Function2 content) {
        Node node = new Node(kind);
        node.modifier = modifier;
        // Content gets no scope receiver here, unlike Column and Row.
        composer.inside(node, () -> content.invoke(composer, 0));
    }
}
