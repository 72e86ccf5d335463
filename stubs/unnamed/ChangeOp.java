// Stand-in for Compose's change-list Operation: its parameter counts, names and apply step.
package unnamed;

public abstract class ChangeOp {
    public final int ints;
    public final int objects;

    /** Bits of defaults mark a left-out count (1: ints, 2: objects), which is then 0. */
    public ChangeOp(int ints, int objects, int defaults) {
        this.ints = (defaults & 1) != 0 ? 0 : ints;
        this.objects = (defaults & 2) != 0 ? 0 : objects;
    }

    public abstract void apply(OperationArgs args, EditorSupport applier, WriteContext writer, ApplyChannel rememberManager);

    public String opName(int index) {
        return "IntParameter(" + index + ')';
    }
}
