/*
 * A zero-argument callback that removes its stored item from the shared MutableItemList each time
 * it is invoked and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RemoveItemAction implements Function0 {

    public final int mode;

    public final MutableItemList list;

    public final String item;

    public RemoveItemAction(MutableItemList list, String item, int mode) {
        this.mode = mode;
        this.list = list;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;

        String str = this.item;
        MutableItemList mutableItemList = this.list;

        // Both mode values take the same path, so any mode removes the same item.
        switch (i) {
            case 0:
                mutableItemList.remove(str);
                break;
            default:
                mutableItemList.remove(str);
                break;
        }
        return unit;
    }
}
