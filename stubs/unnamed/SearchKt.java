// Stand-in for a material-icons getter: the Search icon.
package unnamed;

public final class SearchKt {
    private static ImageVector _search;

    public static ImageVector getSearch() {
        if (_search == null) {
            _search = IconVectors.square("Filled.Search");
        }
        return _search;
    }
}
