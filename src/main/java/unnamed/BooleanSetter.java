/*
 * Writes to its MutableState on each call and returns Unit: kind 0 stores true and any other kind
 * stores false.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BooleanSetter implements Function0 {
    public final int kind;
    public final MutableState mutable;

    public BooleanSetter(MutableState mutable, int kind) {
        this.kind = kind;
        this.mutable = mutable;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                mutable.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                mutable.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
