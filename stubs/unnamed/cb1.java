// Stand-in for a material-icons getter (minified as cb1.t): the Delete icon.
package unnamed;

public final class cb1 {
    private static xd0 delete;

    public static xd0 t() {
        if (delete == null) {
            delete = IconVectors.square("Filled.Delete");
        }
        return delete;
    }
}
