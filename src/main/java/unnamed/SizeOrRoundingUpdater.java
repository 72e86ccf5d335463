/*
 * One-argument callback whose behavior is fixed by the constructor used: the (float, MutableState)
 * constructor sets mode 0 and the (SizeAnimationState, float) one sets mode 1. Mode 0 scales an
 * incoming PackedSize and stores it in the state. Mode 1 treats its argument as a frame time,
 * measures time since the first frame, divides it by scale with rounding and hands the result to
 * the animation state.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SizeOrRoundingUpdater extends Lambda implements Function1 {

    public final int mode;

    public final Object receiver;

    /**
     * Size multiplier in mode 0; time divisor in mode 1, where zero skips the division.
     */
    public final float scale;

    public SizeOrRoundingUpdater(float f, MutableState mutableState) {
        super(1);
        this.mode = 0;
        this.scale = f;
        this.receiver = mutableState;
    }

    @Override
    public final Object invoke(Object a0) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        float f = this.scale;

        Object target = this.receiver;
        switch (i) {
            case 0:
                long packedValue = ((PackedSize) a0).packedValue;
                // Example: width 100 and height 40 with scale 2 become 200 by 80.
                float intBitsToFloat = PackedSize.getWidth(packedValue) * f;
                float intBitsToFloat2 = PackedSize.getHeight(packedValue) * f;
                MutableState sizeState = (MutableState) target;

                // Only write a new size when the scaled one differs.
                if ((PackedSize.getWidth(((PackedSize) sizeState.getValue()).packedValue) != intBitsToFloat) || (PackedSize.getHeight(((PackedSize) sizeState.getValue()).packedValue) != intBitsToFloat2)) {
                    sizeState.setValue(new PackedSize(TaskFormComponents.packFloats(intBitsToFloat, intBitsToFloat2)));
                }
                break;
            default:

                long j = ((Number) a0).longValue();
                SizeAnimationState animationState = (SizeAnimationState) target;
                // Frame times that arrive after the animation has finished are ignored.
                boolean finished = animationState.isFinished();
                AnimatableLong animatable = animationState.animatable;
                if (!finished) {

                    // The first frame time becomes the start reference.
                    if (animatable.getValue() == Long.MIN_VALUE) {

                        animatable.setValue(j);

                        animationState.initialized.state.setValue(Boolean.TRUE);
                    }
                    // Elapsed time since the stored start; this is zero on the first frame,
                    // because the start was just set to j.
                    long d = j - animatable.getValue();

                    if (f != 0.0f) {
                        // Example: 1000 elapsed with scale 3 gives 333.33, which rounds to 333.
                        // Because f is nonzero here, a NaN result can only come from a NaN scale.
                        double d2 = (double) d / f;
                        if (Double.isNaN(d2)) {
                            Errors.throwIllegalArgument("Cannot round NaN value.");
                            return null;
                        }
                        d = Math.round(d2);
                    }

                    // Until a target exists, the value animatable is seeded with the elapsed time.
                    // updateTarget then runs with a second argument that is true only for a zero
                    // scale.
                    if (animationState.lastTarget == null) {
                        animationState.valueAnimatable.setValue(d);

                    }

                    animationState.updateTarget(d, f == 0.0f);
                }
                break;
        }
        return unit;
    }

    public SizeOrRoundingUpdater(SizeAnimationState sizeAnimationState, float f) {
        super(1);
        this.mode = 1;
        this.receiver = sizeAnimationState;
        this.scale = f;
    }
}
