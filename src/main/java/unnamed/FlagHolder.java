/*
 * Keeps a bit set in an AtomicInteger that threads can read and extend without locks; hasFlag
 * reports whether any bit of the given mask is set.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class FlagHolder implements Flagged {

    public final AtomicInteger flags = new AtomicInteger(0);

    public final boolean hasFlag(int flag) {
        return (flags.get() & flag) != 0;
    }

    /**
     * The method returns without writing when the bit is already present. Otherwise compareAndSet
     * retries whenever another thread changed the value in between, so concurrent adds are not
     * lost.
     */
    public final void addFlag(int flag) {
        int current;
        do {
            current = flags.get();
            if ((current & flag) != 0) return;
        } while (!flags.compareAndSet(current, current | flag));
    }
}
