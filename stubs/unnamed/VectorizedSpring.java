// Stand-in for Compose's VectorizedSpringSpec: a spring's damping ratio, stiffness and visibility threshold.
package unnamed;

public final class VectorizedSpring implements VectorizedSpec {
    public final float dampingRatio;
    public final float stiffness;
    public final ValueVector visibilityThreshold;

    /**
     * This stub only stores the three values, while Compose's VectorizedSpringSpec also computes
     * values and velocities from them.
     */
    public VectorizedSpring(float dampingRatio, float stiffness, ValueVector visibilityThreshold) {
        this.dampingRatio = dampingRatio;
        this.stiffness = stiffness;
        this.visibilityThreshold = visibilityThreshold;
    }
}
