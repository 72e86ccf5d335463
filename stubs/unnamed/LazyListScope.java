// Stand-in for Compose's LazyListScope: records the items a lazy list's content declares.
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class LazyListScope {
    /** Per item: its key, its content and its index in its items call (-1 for a single item). */
    private final ArrayList<Object[]> entries = new ArrayList<>();

    /** count items; key and contentType map an index to the item's key and type (null: the position). */
    public void items(int count, Function1 key, Function1 contentType, ComposableLambda content) {
        for (int i = 0; i < count; i++) {
            // contentType is never called here.
            entries.add(new Object[] {key == null ? null : key.invoke(i), content, i});
        }
    }

    /** One item whose content takes (LazyItemScope, composer, changed). */
    public void item(Object key, Function3 content) {
        entries.add(new Object[] {key, content, -1});
    }

    /** Composes every item, each in a group keyed by its key. */
    void compose(Composer composer) {
        for (int i = 0; i < entries.size(); i++) {
            Object[] entry = entries.get(i);
            int index = (Integer) entry[2];
            // Duplicate keys go unchecked here, where LazyColumn throws on a key used twice.
            composer.startGroup(entry[0] == null ? "#" + i : entry[0]);
            if (index >= 0) {
                ((Function4) entry[1]).invoke(LazyItemScope.INSTANCE, index, composer, 0);
            } else {
                ((Function3) entry[1]).invoke(LazyItemScope.INSTANCE, composer, 0);
            }
            composer.endReplaceableGroup(false);
        }
    }
}
