// Stand-in for Compose's VectorizedAnimationSpec: velocity and value at a play time.
package unnamed;

public interface VectorAnimation extends VectorizedSpec {
    /** The velocity at playTimeNanos. */
    ValueVector interpolateFrom(long playTimeNanos, ValueVector initialValue, ValueVector targetValue, ValueVector initialVelocity);

    /** The value at playTimeNanos. */
    ValueVector interpolateTo(long playTimeNanos, ValueVector initialValue, ValueVector targetValue, ValueVector initialVelocity);

    /** True when the animation never ends. */
    boolean isFixed();

    long maxDuration(ValueVector initialValue, ValueVector targetValue, ValueVector initialVelocity);
}
