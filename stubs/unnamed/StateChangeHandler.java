// Stand-in for a Material drawer type the drawer passes through (StateChangeHandler).
package unnamed;

public final class StateChangeHandler {
}
