// Stand-in for Compose's SnapshotStateMap: a map whose writes ask for a new composition pass.
package unnamed;

import java.util.HashMap;
import java.util.Objects;

/**
 * Only put asks for a pass here; removals do not.
 */
public final class FieldValues extends HashMap<Object, Object> {

    @Override
    public Object put(Object key, Object value) {
        boolean same = containsKey(key) && Objects.equals(get(key), value);
        Object old = super.put(key, value);
        if (!same) {
            ComposeHost.invalidate();
        }
        return old;
    }
}
