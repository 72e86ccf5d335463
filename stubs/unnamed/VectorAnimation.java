// Stand-in for Compose's VectorizedAnimationSpec: velocity and value at a play time.
package unnamed;

public interface VectorAnimation extends VectorizedSpec {
    /** The velocity at playTimeNanos. */
    ValueVector getVelocityFromNanos(long playTimeNanos, ValueVector initialValue, ValueVector targetValue, ValueVector initialVelocity);

    /** The value at playTimeNanos. */
    ValueVector getValueFromNanos(long playTimeNanos, ValueVector initialValue, ValueVector targetValue, ValueVector initialVelocity);

    /** True when the animation never ends. */
    boolean isInfinite();

    long getDurationNanos(ValueVector initialValue, ValueVector targetValue, ValueVector initialVelocity);
}
