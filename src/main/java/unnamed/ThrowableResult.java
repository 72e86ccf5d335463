/*
 * Wraps a failure cause with a volatile handled flag stored as 1 or 0. The flag's field offset is
 * looked up once at class load, so Unsafe operations can address the flag directly.
 */
package unnamed;

import org.jctools.util.UnsafeAccess;

public class ThrowableResult {
    public final Throwable cause;
    private volatile int _handled$volatile;

    public ThrowableResult(Throwable th, boolean z) {
        cause = th;
        _handled$volatile = z ? 1 : 0;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '[' + cause + ']';
    }

    public static final long handledOffset;

    static {
        try {
            // Any failure while looking up the offset is rethrown and aborts class initialization.
            handledOffset = UnsafeAccess.UNSAFE.objectFieldOffset(ThrowableResult.class.getDeclaredField("_handled$volatile"));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so a checked exception passes through without being
        // declared.
        throw (T) thrown;
    }
}
