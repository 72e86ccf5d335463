// Stand-in for a Material drawer type the drawer passes through (ScopeHolder).
package unnamed;

public final class ScopeHolder {
}
