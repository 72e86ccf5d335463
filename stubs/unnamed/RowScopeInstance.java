// Stand-in for Compose's RowScopeInstance: the scope of a row's, button's or flow row's content.
package unnamed;

public final class RowScopeInstance implements RowScope {
    public static final RowScopeInstance INSTANCE = new RowScopeInstance();

    @Override
    public Modifier weight(Modifier modifier, float weight) {
        // The weight goes unchecked here, where RowScope.weight throws unless it is positive.
        return new Modifier(modifier, "weight " + weight);
    }
}
