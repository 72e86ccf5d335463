// Stand-in for androidx.collection's ScatterSet storage: control words and the slots they describe.
package unnamed;

public final class SlotTable {
    public final long[] activeTable;
    public final Object[] slots;

    public SlotTable(long[] activeTable, Object[] slots) {
        this.activeTable = activeTable;
        this.slots = slots;
    }
}
