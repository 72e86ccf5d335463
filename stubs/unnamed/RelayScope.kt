// Stand-in for Compose's ProduceStateScopeImpl: the scope a produceState body runs in.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class RelayScope(private val state: MutableState, override val coroutineContext: CoroutineContext) : CoroutineScope {
    /** The produced value: writes go to the target state. */
    var value: Any?
        get() = state.value
        set(v) {
            state.value = v
        }
}
