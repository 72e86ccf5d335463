// Stand-in for Compose's AnimationVector: the values an animation moves.
package unnamed;

public final class ValueVector {
    public final float[] values;

    public ValueVector(float... values) {
        this.values = values;
    }
}
