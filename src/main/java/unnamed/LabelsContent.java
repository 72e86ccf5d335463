/*
 * Content lambda that draws one button per entry of the shared labels list; each tap removes its
 * own label, so the next composition draws one chip fewer.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The label chips: one per label, "label ×", a tap removes it. */
public final class LabelsContent implements Function3 {
    public final int index;
    public final MutableItemList labels;

    public LabelsContent(int index, MutableItemList labels) {
        this.index = index;
        this.labels = labels;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // Iterates over a copy, so the loop reads a fixed list even if labels changes meanwhile.
        for (Object label : new ArrayList<>(labels)) {
            ButtonKt.Button(new FormatLabelContent(1, label + " ×"), new RemoveItemAction(labels, (String) label, 0),
                    null, true, null, null, (Composer) composer, 0, 0);
        }
        return Unit.INSTANCE;
    }
}
