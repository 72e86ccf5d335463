// Stand-in for Compose's animation Transition, its frame side: start time, running flag, play time.
package unnamed;

public final class SizeAnimationState {
    /** The first frame's time; Long.MIN_VALUE until then. */
    public final AnimatableLong animatable = new AnimatableLong(Long.MIN_VALUE);
    public final RunState initialized = new RunState();
    /** The outer transition; when set it owns the play time. */
    public Object lastTarget;
    /** The play time. */
    public final AnimatableLong valueAnimatable = new AnimatableLong(0L);
    /** Seeking by hand: frames are ignored. */
    public boolean seeking;
    /** The last frame handed to the child animations. */
    public long framePlayTime = Long.MIN_VALUE;
    public boolean frameScaleToEnd;

    public boolean isFinished() {
        return seeking;
    }

    public void updateTarget(long playTimeNanos, boolean scaleToEnd) {
        framePlayTime = playTimeNanos;
        frameScaleToEnd = scaleToEnd;
    }

    /** The transition's state holder: whether it runs. */
    public static final class RunState {
        public final MutableState state = new MutableState(Boolean.FALSE);
    }
}
