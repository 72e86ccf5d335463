// Stand-in for a Material drawer type the drawer passes through (DensityHolder).
package unnamed;

public final class DensityHolder {
}
