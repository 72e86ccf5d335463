// Stand-in for kotlinx-coroutines' SharedFlowImpl: its replay ring buffer and tryEmit while nobody collects.
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

public class in1 {
    public final int replay;
    /** The ring; its length is a power of two. */
    public Object[] k;
    /** Index of the oldest value held. */
    public long l;
    /** Number of values held. */
    public int n;

    /** While nobody collects, nothing waits in the buffer, so only replay bounds what is held. */
    public in1(int replay, int bufferCapacity, BufferOverflow onBufferOverflow) {
        this.replay = replay;
    }

    /** Index of the first value anyone still needs; with no collectors, the oldest replayed one. */
    public final long o() {
        return l;
    }

    /** Emits without suspending: with no collectors only the last replay values are kept. */
    public final synchronized boolean q(Object value) {
        if (replay == 0) {
            return true;
        }
        Object[] ring = k;
        if (ring == null) {
            ring = k = new Object[2];
        } else if (n == ring.length) {
            Object[] grown = new Object[ring.length * 2];
            for (long i = l; i < l + n; i++) {
                grown[(int) i & grown.length - 1] = ring[(int) i & ring.length - 1];
            }
            ring = k = grown;
        }
        ring[(int) (l + n) & ring.length - 1] = value;
        if (++n > replay) {
            ring[(int) l & ring.length - 1] = null;
            l++;
            n--;
        }
        return true;
    }
}
