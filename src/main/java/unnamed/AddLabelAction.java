/*
 * Click handler for the labels' Add button, working on the shared MutableItemList and the field's
 * MutableState, so the next composition shows any new chip and an empty field.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The "Add" of the labels: adds the trimmed text once when it is not blank, then clears the field. */
public final class AddLabelAction implements Function0 {
    public final MutableItemList labels;
    public final int index;
    public final MutableState text;

    public AddLabelAction(MutableItemList labels, int index, MutableState text) {
        this.labels = labels;
        this.index = index;
        this.text = text;
    }

    @Override
    public Object invoke() {
        String label = ((String) text.getValue()).trim();
        // Blank input and a label already in the list add nothing: "  bug " becomes "bug", and it
        // is skipped when "bug" is already present.
        if (!label.isEmpty() && !labels.contains(label)) {
            labels.add(label);
        }
        text.setValue("");
        return Unit.INSTANCE;
    }
}
