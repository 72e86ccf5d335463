// Stand-in for a Material drawer type the drawer passes through (DrawerState).
package unnamed;

public final class DrawerState {
}
