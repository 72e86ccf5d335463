// Stand-in for androidx.collection's object-to-int map, as Compose's lazy layouts keep keys.
package unnamed;

import java.util.Objects;

public final class KeyIndexMap {
    public final Object[] keys;
    public final int[] values;

    public KeyIndexMap(Object[] keys, int[] values) {
        this.keys = keys;
        this.values = values;
    }

    /** The slot holding key, or -1. */
    public int findKey(Object key) {
        // This is a linear scan, where androidx.collection hashes the key.
        for (int i = 0; i < keys.length; i++) {
            if (Objects.equals(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }
}
