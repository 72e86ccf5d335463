// Stand-in for Material's modal drawer: emits a drawer node and composes its content inside.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class Drawers {

    public static void drawer(Modifier modifier, DrawerState drawerState, Shape shape, boolean gesturesEnabled,
            DrawerColors colors, boolean scrimEnabled, ContentSlot content, StateChangeHandler onStateChange,
            ScopeHolder scope, DensityHolder density, Function1 onDismiss, Composer composer, int changed,
            int changed1, int defaults) {
        Node node = new Node("drawer");
        node.modifier = modifier;
        composer.inside(node, () -> content.invoke(composer, 0));
    }
}
