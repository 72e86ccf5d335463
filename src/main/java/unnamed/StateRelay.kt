/*
 * Runs body on a RelayScope holding the shared state and the calling scope's coroutine context.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class StateRelay(private val body: suspend RelayScope.() -> Unit,
                 private val context: MutableState) {
    suspend fun runSuspend(scope: CoroutineScope) {
        val recipient = RelayScope(context, scope.coroutineContext)
        body(recipient)
    }
}
