package unnamed;

public final class PeriodicWindow implements VectorAnimation {
    public final TimedVectorAnimation source;

    public final long offset = 0;
    public final long period;

    public PeriodicWindow(TimedVectorAnimation source) {
        this.source = source;
        int delayMillis = source.getDelayMillis();
        this.period = (source.getDurationMillis() + delayMillis) * 1000000L;
    }

    public final long wrap(long playTimeNanos) {
        long shifted = this.offset + playTimeNanos;
        if (shifted <= 0) {
            return 0L;
        }
        long period = this.period;
        return shifted - shifted / period * period;
    }

    public final ValueVector segment(long playTimeNanos, ValueVector startValue, ValueVector prevTangent, ValueVector targetValue) {
        long offset = this.offset;
        long period = this.period;
        if (playTimeNanos + offset > period) {
            return this.source.interpolateFrom(period - offset, startValue, targetValue, prevTangent);
        }
        return prevTangent;
    }

    @Override
    public final ValueVector interpolateFrom(long playTimeNanos, ValueVector startValue, ValueVector prevTangent, ValueVector targetValue) {
        return this.source.interpolateFrom(wrap(playTimeNanos), startValue, prevTangent, segment(playTimeNanos, startValue, targetValue, prevTangent));
    }

    @Override
    public final ValueVector interpolateTo(long playTimeNanos, ValueVector startValue, ValueVector prevTangent, ValueVector targetValue) {
        return this.source.interpolateTo(wrap(playTimeNanos), startValue, prevTangent, segment(playTimeNanos, startValue, targetValue, prevTangent));
    }

    @Override
    public final boolean isFixed() {
        return true;
    }

    @Override
    public final long maxDuration(ValueVector initialValue, ValueVector targetValue, ValueVector prevTangentVal) {
        return Long.MAX_VALUE;
    }
}
