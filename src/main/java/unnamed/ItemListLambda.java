/*
 * Supplies the content of each row in a lazy list. It looks up the Issue at the given index and
 * renders it through Components.itemRow, passing the shared list, the UI state and the view model.
 * Change flags are completed from the scope and index before the skip decision.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class ItemListLambda extends Lambda implements Function4 {
    public final List items;
    public final ArrayList itemList;
    public final UiState key;
    public final SessionViewModel onClick;

    public ItemListLambda(List list, ArrayList arrayList, UiState uiState, SessionViewModel sessionViewModel) {
        super(4);
        this.items = list;
        this.itemList = arrayList;
        this.key = uiState;
        this.onClick = sessionViewModel;
    }

    @Override
    public Object invoke(Object scope, Object index, Object composer, Object changedObj) {
        // The index arrives boxed as a Number and selects the item from the captured list.
        final int itemIndex = ((Number) index).intValue();
        int i = ((Number) changedObj).intValue();
        // When neither bit 2 nor bit 4 is set, the scope's change status is recorded: 4 if
        // changed, else 2.
        if ((i & 6) == 0) {
            i |= ((Composer) composer).changed(((LazyItemScope) scope)) ? 4 : 2;
        }
        // Likewise for the index: 32 if it changed, else 16.
        if ((i & 48) == 0) {
            i |= ((Composer) composer).changed(itemIndex) ? 32 : 16;
        }
        // Starting from changedObj = 128 with unchanged scope and index gives 128|2|16 = 146,
        // which may skip; starting from 0 gives 18, which always renders.
        if ((i & 147) == 146 && ((Composer) composer).isSkipping()) {
            ((Composer) composer).skipToGroupEnd();
        } else {
            // Throws IndexOutOfBoundsException if the index is outside the captured list.
            final Issue item = (Issue) this.items.get(itemIndex);
            ((Composer) composer).startReplaceableGroup(-1640453634);
            final SessionViewModel viewModel = this.onClick;
            // The item, shared list, UI state and view model are passed in the order itemRow
            // expects, followed by the composer and a fixed flags int.
            Components.itemRow(item, itemList, null, key, viewModel, ((Composer) composer), 37248);
            ((Composer) composer).endReplaceableGroup(false);
        }
        return Unit.INSTANCE;
    }
}
