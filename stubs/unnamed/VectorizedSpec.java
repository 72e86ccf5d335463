// Stand-in for Compose's VectorizedAnimationSpec, as a marker type.
package unnamed;

public interface VectorizedSpec {
}
