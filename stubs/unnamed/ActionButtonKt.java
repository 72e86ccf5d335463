// Stand-in for Material's Button: emits a button node with its click callback and enabled flag,
// its content composed inside.
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ActionButtonKt {

    /** Bit 2 of defaults set: enabled takes its default, true. */
    public static void ActionButton(Function0 onClick, Modifier modifier, boolean enabled, Object shape, Object colors,
            Object border, Function3 content, Composer composer, int changed, int defaults) {
        Node node = new Node("button");
        node.onClick = onClick;
        node.modifier = modifier;
        node.enabled = (defaults & 4) != 0 || enabled;
        composer.inside(node, () -> content.invoke(RowScopeInstance.INSTANCE, composer, 0));
    }
}
