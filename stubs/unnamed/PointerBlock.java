// Stand-in for Surface's pointer-input block (it swallows touches under the surface).
package unnamed;

public final class PointerBlock {
    public final int label;
    public final Object continuation;
    public final int arity;

    public PointerBlock(int label, Object continuation, int arity) {
        this.label = label;
        this.continuation = continuation;
        this.arity = arity;
    }

    @Override
    public String toString() {
        return "pointerInput";
    }
}
