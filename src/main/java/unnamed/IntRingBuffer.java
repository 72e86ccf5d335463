package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

public final class IntRingBuffer extends SharedFlowImpl implements StateFlow {
	@Override
	public final Object getValue() {
		Integer value;
		synchronized (this) {
			Object[] values = this.buffer;
			// Reads the most recent entry of the ring buffer.
			value = ((Number) values[(int) (this.replayIndex + (int) (this.getHead() + this.bufferSize - this.replayIndex) - 1L) & values.length - 1]).intValue();
		}
		return value;
	}

	public final void addToLast(int v) {
		synchronized (this) {
			Object[] values = this.buffer;
			// The read and the write in tryEmit happen under one lock on this, so concurrent additions
			// are not lost.
			tryEmit(((Number) values[(int) (this.replayIndex + (int) (this.getHead() + this.bufferSize - this.replayIndex) - 1L) & values.length - 1]).intValue() + v);
		}
	}

	public IntRingBuffer(int capacity, int extraBufferCapacity, BufferOverflow onBufferOverflow) {
		super(capacity, extraBufferCapacity, onBufferOverflow);
	}
}
