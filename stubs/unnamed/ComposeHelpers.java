// Stand-in for a material-icons getter: the Refresh icon.
package unnamed;

public final class ComposeHelpers {
    private static ImageVector refresh;

    public static ImageVector icon() {
        if (refresh == null) {
            refresh = IconVectors.square("Filled.Refresh");
        }
        return refresh;
    }
}
