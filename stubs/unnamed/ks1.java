// Stand-in for the first value DualLaunchContinuation hands to both children (its real type is not in the first commit).
package unnamed;

public interface ks1 {
}
