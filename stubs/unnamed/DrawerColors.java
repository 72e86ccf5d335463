// Stand-in for a Material drawer type the drawer passes through (DrawerColors).
package unnamed;

public final class DrawerColors {
}
