// Stand-in for Compose's Modifier: a chain of layout hints carried on the nodes.
package unnamed;

public class Modifier {
    public final Modifier outer;
    public final Object hint;

    public Modifier(Modifier outer, Object hint) {
        this.outer = outer;
        this.hint = hint;
    }

    @Override
    public String toString() {
        return outer == null || outer == EmptyModifier.INSTANCE ? String.valueOf(hint) : outer + " " + hint;
    }
}
