/*
 * Describes an animation spec from two floats and an optional target value. apply converts the
 * target to a vector through the converter and builds a VectorizedSpring from the floats and that
 * vector. Equality and hashing cover all three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SizedTransformSpec implements AnimationSpec {
    public final float width;
    public final float height;
    public final Object target;

    public SizedTransformSpec(float f, float f2, Object obj) {
        this.width = f;
        this.height = f2;
        this.target = obj;
    }

    @Override
    public VectorizedSpec apply(Converter converter) {
        // A null target gives a null vector, and the converter is not called.
        final ValueVector vector = this.target == null ? null : (ValueVector) converter.toVector.invoke(this.target);
        return new VectorizedSpring(this.width, this.height, vector);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof SizedTransformSpec)) return false;
        SizedTransformSpec sizedTransformSpec = (SizedTransformSpec) object;
        // Floats are compared with ==, so two specs are equal only when both floats and the target
        // match.
        return sizedTransformSpec.width == this.width && sizedTransformSpec.height == this.height && Intrinsics.areEqual(sizedTransformSpec.target, this.target);
    }

    @Override
    public int hashCode() {
        // The target's hash, or 0 for null, is multiplied by 31, combined with width, and then
        // added to height's hash.
        return Float.hashCode(this.height) + Utils.hashCombine(this.width, (this.target != null ? this.target.hashCode() : 0) * 31, 31);
    }

    public SizedTransformSpec(Object obj) {
        // Defaults the floats to 1.0 and 1500.0.
        this(1.0f, 1500.0f, obj);
    }
}
