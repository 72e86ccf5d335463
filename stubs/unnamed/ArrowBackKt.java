// Stand-in for the material-icons cache of the back arrow.
package unnamed;

public final class ArrowBackKt {
    public static ImageVector _arrowBack;
}
