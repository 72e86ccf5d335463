// Stand-in for the library's outlined hash and string-building steps.
package unnamed;

public final class Utils {

    public static int hashCombine(float value, int hash, int factor) {
        return (Float.hashCode(value) + hash) * factor;
    }

    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    public static StringBuilder newBuilder(String head, int value, String tail) {
        return new StringBuilder(head).append(value).append(tail);
    }
}
