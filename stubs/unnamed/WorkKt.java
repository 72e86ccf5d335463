// Stand-in for the material-icons cache of the work icon.
package unnamed;

public final class WorkKt {
    public static ImageVector _work;
}
