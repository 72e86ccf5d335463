// Stand-in for Compose's duration-based vectorized animation spec.
package unnamed;

public interface TimedVectorAnimation extends VectorAnimation {
    int getDelayMillis();

    int getDurationMillis();
}
