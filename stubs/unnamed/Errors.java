// Stand-in for the library's outlined throw routines.
package unnamed;

import java.util.NoSuchElementException;

public final class Errors {

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }
}
