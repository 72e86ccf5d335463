/*
 * Repeats a TimedVectorAnimation without end. Each play time is folded into one cycle of the
 * source's duration plus delay, and the source is asked for the value or velocity at that folded
 * time. Once play time passes the first cycle, the caller's starting velocity is replaced by the
 * velocity the source reaches at the cycle's end. Because of this, the animation reports itself
 * infinite with a Long.MAX_VALUE duration.
 */
package unnamed;

public final class PeriodicWindow implements VectorAnimation {
    public final TimedVectorAnimation source;

    public final long offset = 0;
    public final long period;

    public PeriodicWindow(TimedVectorAnimation source) {
        this.source = source;
        int delayMillis = source.getDelayMillis();
        // Cycle length in nanoseconds: for a 300 ms duration and a 100 ms delay, (300 + 100) *
        // 1000000 = 400000000. It must be positive, since wrap divides by it.
        this.period = (source.getDurationMillis() + delayMillis) * 1000000L;
    }

    public final long wrap(long playTimeNanos) {
        long shifted = this.offset + playTimeNanos;
        if (shifted <= 0) {
            return 0L;
        }
        long period = this.period;
        // Remainder of the shifted time by the period: with a period of 400000000, a play time of
        // 900000000 maps to 100000000, and zero or negative times map to 0.
        return shifted - shifted / period * period;
    }

    public final ValueVector repetitionStartVelocity(long playTimeNanos, ValueVector start, ValueVector startVelocity, ValueVector end) {
        long offset = this.offset;
        long period = this.period;
        // Strictly greater, so a play time of exactly one period still uses the original start
        // velocity.
        if (playTimeNanos + offset > period) {
            return this.source.getVelocityFromNanos(period - offset, start, end, startVelocity);
        }
        return startVelocity;
    }

    @Override
    public final ValueVector getVelocityFromNanos(long playTimeNanos, ValueVector initialValue, ValueVector targetValue, ValueVector initialVelocity) {
        return this.source.getVelocityFromNanos(wrap(playTimeNanos), initialValue, targetValue, repetitionStartVelocity(playTimeNanos, initialValue, initialVelocity, targetValue));
    }

    @Override
    public final ValueVector getValueFromNanos(long playTimeNanos, ValueVector initialValue, ValueVector targetValue, ValueVector initialVelocity) {
        return this.source.getValueFromNanos(wrap(playTimeNanos), initialValue, targetValue, repetitionStartVelocity(playTimeNanos, initialValue, initialVelocity, targetValue));
    }

    @Override
    public final boolean isInfinite() {
        return true;
    }

    @Override
    public final long getDurationNanos(ValueVector initialValue, ValueVector targetValue, ValueVector initialVelocity) {
        return Long.MAX_VALUE;
    }
}
