/*
 * Key function for a lazy list: it maps a row position to its item and passes that item to keyOf,
 * such as an ItemKeyLambda, which picks the key.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** A lazy list's key by index: the key of the item at that index. */
public final class ItemKeyAdapter implements Function1 {
    public final Function1 keyOf;
    public final int index;
    public final List items;

    public ItemKeyAdapter(Function1 keyOf, int index, List items) {
        this.keyOf = keyOf;
        this.index = index;
        this.items = items;
    }

    @Override
    public Object invoke(Object position) {
        return keyOf.invoke(items.get((Integer) position));
    }
}
