// Stand-in for the second value DualLaunchContinuation hands to both children (its real type is not in the first commit).
package unnamed;

public interface st1 {
}
