// Stand-in for a material-icons getter: the Delete icon.
package unnamed;

public final class DeleteKt {
    private static ImageVector _delete;

    public static ImageVector getDelete() {
        if (_delete == null) {
            _delete = IconVectors.square("Filled.Delete");
        }
        return _delete;
    }
}
