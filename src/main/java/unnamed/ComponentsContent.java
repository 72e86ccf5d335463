/*
 * Content lambda that draws one Button per project component; each tap changes the shared chosen
 * list of names, which the next composition reads back to show the tick.
 */
package unnamed;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/** The component chips: one per component, "✓ name" when chosen; a tap toggles it. */
public final class ComponentsContent implements Function3 {
    public final Collection components;
    public final int index;
    public final MutableItemList chosen;

    public ComponentsContent(Collection components, int index, MutableItemList chosen) {
        this.components = components;
        this.index = index;
        this.chosen = chosen;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        for (Object item : components) {
            String name = ((ProjectComponent) item).name;
            boolean on = chosen.contains(name);
            // A chosen name gets a RemoveItemAction and an unchosen one a lambda that adds the
            // name, so each tap flips membership.
            Function0 toggle = on ? new RemoveItemAction(chosen, name, 1) : () -> chosen.add(name);
            ButtonKt.Button(new FormatLabelContent(1, on ? "✓ " + name : name), toggle, null, true, null, null,
                    (Composer) composer, 0, 0);
        }
        return Unit.INSTANCE;
    }
}
