package unnamed;

import java.io.Closeable;

/**
 * Being Closeable, a source should be closed once reading is done.
 */
public interface Source extends Closeable {
    long read(ReadBuffer sink, long byteCount);

    ReadTimeout timeout();
}
