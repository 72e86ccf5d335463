/*
 * Singleton change operation that removes a run of items from the NodeList held as the target's
 * node. It takes the start and the count from its two int arguments; apply throws
 * ClassCastException if the node is not a NodeList.
 */
package unnamed;

public final class RemoveIndexOp extends ChangeOp {
    /**
     * Built with two int arguments and no object arguments, matching the two names that opName
     * supplies.
     */
    public static final RemoveIndexOp INSTANCE = new RemoveIndexOp(2, 0, 2);

    @Override
    public final void apply(OperationArgs args, EditorSupport target, WriteContext context, ApplyChannel channel) {
        ((NodeList) target.node).removeItems(args.getInt(0), args.getInt(1));
    }

    @Override
    public final String opName(int index) {
        if (index == 0) {
            return "removeIndex";
        }
        if (index == 1) {
            return "count";
        }
        return super.opName(index);
    }

    public RemoveIndexOp(int intCount, int objectCount, int code) {
        super(intCount, objectCount, code);
    }
}
