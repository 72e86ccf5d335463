// Stand-in for a material-icons getter: the Refresh icon.
package unnamed;

public final class ComposeHelpers {
    private static xd0 refresh;

    public static xd0 icon() {
        if (refresh == null) {
            refresh = IconVectors.square("Filled.Refresh");
        }
        return refresh;
    }
}
