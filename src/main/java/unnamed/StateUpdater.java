/*
 * Serves as a change callback for text fields and pickers. Each new value, typed text or a picked
 * key alike, is written straight into the shared MutableState, which redraws whatever reads it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A field's change callback: every index stores the new value in the state. */
public final class StateUpdater implements Function1 {
    public final MutableState state;
    public final int index;

    public StateUpdater(MutableState state, int index) {
        this.state = state;
        this.index = index;
    }

    @Override
    public Object invoke(Object value) {
        state.setValue(value);
        return Unit.INSTANCE;
    }
}
