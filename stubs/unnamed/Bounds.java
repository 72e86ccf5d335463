// Stand-in for the library's outlined index check (and, as a type, a composition's bounds).
package unnamed;

public class Bounds {

    public static void throwOutOfBounds(int size, StringBuilder message) {
        throw new IndexOutOfBoundsException(message.append(size).toString());
    }
}
