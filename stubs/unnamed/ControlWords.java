// Stand-in for androidx.collection's ScatterSet iterator state: the index of the current slot.
package unnamed;

public final class ControlWords {
    public int current = -1;
}
