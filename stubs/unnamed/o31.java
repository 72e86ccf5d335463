// Stand-in for a material-icons getter (minified as o31.j): the Search icon.
package unnamed;

public final class o31 {
    private static xd0 search;

    public static xd0 j() {
        if (search == null) {
            search = IconVectors.square("Filled.Search");
        }
        return search;
    }
}
