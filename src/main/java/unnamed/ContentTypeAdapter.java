/*
 * Passed to a lazy list as its content-type function; because it answers null whatever position it
 * gets, every row counts as the same type.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** A lazy list's content type by index: null, the default type, for every item. */
public final class ContentTypeAdapter implements Function1 {
    public final int index;
    public final List items;

    public ContentTypeAdapter(int index, List items) {
        this.index = index;
        this.items = items;
    }

    @Override
    public Object invoke(Object position) {
        return null;
    }
}
