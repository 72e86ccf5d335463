/*
 * Wraps an existing coroutine context as a CoroutineScope, exposing it unchanged and printing it
 * inside a readable toString.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class ContextScope implements CoroutineScope {
    public final CoroutineContext context;

    public ContextScope(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return context;
    }

    @Override
    public final String toString() {
        // For example, a context printing as X produces "CoroutineScope(coroutineContext=X)".
        return "CoroutineScope(coroutineContext=" + context + ")";
    }
}
