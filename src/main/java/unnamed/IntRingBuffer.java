package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

public final class IntRingBuffer extends in1 implements lq1 {
	@Override
	public final Object getValue() {
		Integer value;
		synchronized (this) {
			Object[] values = this.k;
			// Reads the most recent entry of the ring buffer.
			value = ((Number) values[(int) (this.l + (int) (this.o() + this.n - this.l) - 1L) & values.length - 1]).intValue();
		}
		return value;
	}

	public final void addToLast(int v) {
		synchronized (this) {
			Object[] values = this.k;
			// The read and the write in q happen under one lock on this, so concurrent additions
			// are not lost.
			q(((Number) values[(int) (this.l + (int) (this.o() + this.n - this.l) - 1L) & values.length - 1]).intValue() + v);
		}
	}

	public IntRingBuffer(int capacity, int extraBufferCapacity, BufferOverflow onBufferOverflow) {
		super(capacity, extraBufferCapacity, onBufferOverflow);
	}
}
