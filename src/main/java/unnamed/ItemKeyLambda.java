/*
 * Key functions for the lazy lists, each reading the key field that fits its list's item type;
 * Compose lazy lists require keys to be unique within one list.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The key of a lazy list's item: 0 a suggestion's, 3 a search result's and 5 a project issue's
 * issue key, 1 a notification's id, 2 a project's key, 4 the item itself (an issue key).
 */
public final class ItemKeyLambda implements Function1 {
    public final int index;

    public ItemKeyLambda(int index) {
        this.index = index;
    }

    @Override
    public Object invoke(Object item) {
        switch (index) {
            case 1:
                return ((AppNotification) item).id;
            case 2:
                return ((Project) item).key;
            case 4:
                return item;
            // Indices 0, 3 and 5, and any other number, land here and cast the item to Issue.
            default:
                return ((Issue) item).key;
        }
    }
}
