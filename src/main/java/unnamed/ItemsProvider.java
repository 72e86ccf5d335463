/*
 * Keyed source that builds a list from a key and a two-argument function.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import java.util.List;

public interface ItemsProvider extends Keyed {
    List provideItems(Object key, Function2 items);
}
