/*
 * Builds a new list by adding or removing a component's name, then passes that list to the
 * callback. When the flag is true, the name is appended with plus, which keeps any existing copy.
 * Otherwise minus drops the first equal element. Both return new lists, so the original items list
 * is left as it was.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FilteredListAction implements Function0 {
    public final Function1 callback;
    public final boolean ascending;
    public final List items;
    public final ProjectComponent query;

    public FilteredListAction(Function1 callback, boolean z, List list, ProjectComponent query) {
        this.callback = callback;
        this.ascending = z;
        this.items = list;
        this.query = query;
    }

    @Override
    public Object invoke() {
        List updated;
        // The component's name is read at invocation time, not when the action is constructed.
        final String lowerCase = this.query.name;
        if (this.ascending) {
            updated = CollectionsKt.plus(items, lowerCase);
        } else {
            updated = CollectionsKt.minus(items, lowerCase);
        }
        callback.invoke(updated);
        return Unit.INSTANCE;
    }
}
