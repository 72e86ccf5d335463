/*
 * Each step adds a value's hash to the running hash and multiplies the sum by factor, in wrapping
 * int arithmetic, and a null string adds 0. For example, mixBoolean(true, 7, 31) is (7 + 1231) ×
 * 31 = 38378, because Boolean.hashCode(true) is 1231.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

/** Hash steps shared by UiState.hashCode: each adds one field's hash, then multiplies. */
public final class JsonFallbacks {

    public static int mixBoolean(boolean value, int hash, int factor) {
        return (hash + Boolean.hashCode(value)) * factor;
    }

    public static int mixString(String value, int hash, int factor) {
        return (hash + Objects.hashCode(value)) * factor;
    }

    public static int mixList(int hash, int factor, List list) {
        return (hash + list.hashCode()) * factor;
    }
}
