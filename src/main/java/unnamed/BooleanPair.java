/*
 * Mutable holder of two boolean flags; the no-argument constructor sets both false.
 */
package unnamed;

public final class BooleanPair {

    public boolean first;

    public boolean second;

    public BooleanPair(boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }

    public BooleanPair() {
        this(false, false);
    }
}
