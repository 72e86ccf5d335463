/*
 * Adapts one of two callbacks into a no-argument function: id 0 calls onConfirm, and any other id
 * calls onCancel. Both paths return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CancelActionLambda extends Lambda implements Function0 {
    public final int id;
    public final ActionCallbacks callbacks;

    public CancelActionLambda(ActionCallbacks callbacks, int id) {
        super(0);
        this.id = id;
        this.callbacks = callbacks;
    }

    @Override
    public Object invoke() {
        // Only id 0 confirms; every other id, including negative ones, cancels.
        switch (this.id) {
            case 0:
                final Unit unit = Unit.INSTANCE;
                this.callbacks.onConfirm();
                return unit;
            default:
                final Unit unit2 = Unit.INSTANCE;
                this.callbacks.onCancel();
                return unit2;
        }
    }
}
