// Stand-in for kotlinx-coroutines' SharedFlowImpl: its replay ring buffer and tryEmit while nobody collects.
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

public class SharedFlowImpl {
    public final int replay;
    /** The ring; its length is a power of two. */
    public Object[] buffer;
    /** Index of the oldest value held. */
    public long replayIndex;
    /** Number of values held. */
    public int bufferSize;

    /** While nobody collects, nothing waits in the buffer, so only replay bounds what is held. */
    public SharedFlowImpl(int replay, int bufferCapacity, BufferOverflow onBufferOverflow) {
        this.replay = replay;
    }

    /** Index of the first value anyone still needs; with no collectors, the oldest replayed one. */
    public final long getHead() {
        return replayIndex;
    }

    /** Emits without suspending: with no collectors only the last replay values are kept. */
    public final synchronized boolean tryEmit(Object value) {
        if (replay == 0) {
            return true;
        }
        Object[] ring = buffer;
        if (ring == null) {
            ring = buffer = new Object[2];
        } else if (bufferSize == ring.length) {
            Object[] grown = new Object[ring.length * 2];
            for (long i = replayIndex; i < replayIndex + bufferSize; i++) {
                grown[(int) i & grown.length - 1] = ring[(int) i & ring.length - 1];
            }
            ring = buffer = grown;
        }
        ring[(int) (replayIndex + bufferSize) & ring.length - 1] = value;
        if (++bufferSize > replay) {
            ring[(int) replayIndex & ring.length - 1] = null;
            replayIndex++;
            bufferSize--;
        }
        return true;
    }
}
