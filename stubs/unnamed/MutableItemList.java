// Stand-in for Compose's SnapshotStateList: a list whose changes ask for a new composition pass.
package unnamed;

import java.util.ArrayList;

/**
 * Only add and remove ask for a pass; other changes do not.
 */
public final class MutableItemList extends ArrayList<Object> {

    @Override
    public boolean add(Object item) {
        super.add(item);
        ComposeHost.invalidate();
        return true;
    }

    @Override
    public boolean remove(Object item) {
        boolean removed = super.remove(item);
        if (removed) {
            ComposeHost.invalidate();
        }
        return removed;
    }
}
