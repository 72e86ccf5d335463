// Stand-in for Compose's RowScope.
package unnamed;

public interface RowScope {
    Modifier weight(Modifier modifier, float weight);
}
