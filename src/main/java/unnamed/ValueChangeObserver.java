/*
 * Listens for scope changes and calls the callback only when the value read under LocalKeys.KEY
 * differs from the last value seen. Equality and hashing depend only on the callback's identity.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ValueChangeObserver implements Listener {
    public final Function1 callback;
    /**
     * Starts as null, so a first read of null does not notify, while a first non-null read does.
     */
    public LocalValue lastValue;

    public ValueChangeObserver(Function1 callback) {
        this.callback = callback;
    }

    // Notifies the callback only when the read value differs from the last one.
    @Override
    public void onChange(LocalScope scope) {
        final LocalValue value = (LocalValue) scope.read(LocalKeys.KEY);
        // The value is stored before the callback runs, so a callback that triggers another change
        // sees an up-to-date lastValue.
        if (!Intrinsics.areEqual(value, this.lastValue)) {
            this.lastValue = value;
            this.callback.invoke(value);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ValueChangeObserver)) return false;
        // Callbacks are compared by reference, so two observers wrapping the same function object
        // count as equal.
        return ((ValueChangeObserver) obj).callback == this.callback;
    }

    @Override
    public int hashCode() {
        return this.callback.hashCode();
    }
}
