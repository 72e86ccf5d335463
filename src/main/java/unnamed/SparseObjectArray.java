/*
 * Maps int keys to objects with two parallel arrays that are kept sorted by key below size, so
 * lookups can binary search. put overwrites an existing key, reuses a slot marked
 * ComposeSupport.DELETED, or shifts later entries right, and it grows both arrays together when
 * they are full. clone copies both arrays so the copy and the original do not share them.
 */
package unnamed;

import java.util.Arrays;
import kotlin.collections.ArraysKt;

public final class SparseObjectArray implements Cloneable {
    public int size;
    public int[] keys;
    public Object[] values;

    public SparseObjectArray() {
        // pick the first (2^i - 12) byte size that holds 40 bytes
        int i = 4;
        int n;
        while (true) {
            n = 40;
            if (i >= 32) {
                break;
            }
            n = (1 << i) - 12;
            if (40 <= n) {
                break;
            }
            i++;
        }
        // Dividing by 4 turns the byte size into a count of 4-byte slots, giving 13 slots.
        int i2 = n / 4;
        this.keys = new int[i2];
        this.values = new Object[i2];
    }

    @Override
    public final SparseObjectArray clone() {
        try {
            SparseObjectArray clone2 = (SparseObjectArray) super.clone();
            clone2.keys = (int[]) this.keys.clone();
            clone2.values = (Object[]) this.values.clone();
            return clone2;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final void put(int key, Object value) {
        // A negative result is read as the bitwise complement of the insertion point; for example,
        // -3 means the key belongs at index 2.
        int i = TaskFormComponents.binarySearch(this.size, key, this.keys);
        if (i >= 0) {
            this.values[i] = value;
            return;
        }
        int index = ~i;
        // A deleted slot at the insertion point is reused in place, which keeps the order because
        // the new key falls between its neighbours.
        if (index < this.size && this.values[index] == ComposeSupport.DELETED) {
            this.keys[index] = key;
            this.values[index] = value;
            return;
        }
        if (this.size >= this.keys.length) {
            // The new byte size is rounded up the same way. With size 13, n = 56 becomes 116, and
            // capacity grows to 29.
            int n = (this.size + 1) * 4;
            for (int i6 = 4; i6 < 32; i6++) {
                int candidate = (1 << i6) - 12;
                if (n <= candidate) {
                    n = candidate;
                    break;
                }
            }
            int i8 = n / 4;
            this.keys = Arrays.copyOf(this.keys, i8);
            this.values = Arrays.copyOf(this.values, i8);
        }
        int size = this.size;
        // Entries from index to size - 1 move one place right in both arrays so the keys stay
        // sorted; inserting at the end needs no move.
        if (size - index != 0) {
            ArraysKt.copyInto(this.keys, this.keys, index + 1, index, size);
            ArraysKt.copyInto(this.values, this.values, index + 1, index, this.size);
        }
        this.keys[index] = key;
        this.values[index] = value;
        this.size++;
    }

    @Override
    public final String toString() {
        if (this.size <= 0) {
            return "{}";
        }
        // The builder is pre-sized at 28 characters per entry.
        StringBuilder sb = new StringBuilder(this.size * 28);
        sb.append('{');
        int i = this.size;
        for (int i2 = 0; i2 < i; i2++) {
            if (i2 > 0) {
                sb.append(", ");
            }
            sb.append(this.keys[i2]);
            sb.append('=');
            Object value = this.values[i2];
            // An entry holding the array itself prints as "(this Map)" instead of recursing.
            if (value != this) {
                sb.append(value);
            } else {
                sb.append("(this Map)");
            }
        }
        return sb.append('}').toString();
    }

    /**
     * Rethrows any throwable without wrapping, so clone needs no throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
