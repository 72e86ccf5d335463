package unnamed;

import java.util.List;

/**
 * Keyed source that returns a list of items for a key, using the given function.
 */
public interface ItemsProvider extends Keyed {
    List provideItems(Object key, SuspendFunction items);
}
