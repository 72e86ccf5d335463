/*
 * Runs one transfer: it consumes the client's first event, launches begin and the transport
 * handler on scope, then awaits the end event. A null end aborts the state, while a delivered end
 * or a timeout finishes it.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RetryingTransfer(
    private val scope: CoroutineScope,
    private val transport: suspend (TransferState, TransferEvent) -> Unit,
    private val source: TransferSource,
    private val reason: TransferState,
) {
    suspend fun invokeWith(client: TransferClient) {
        val stream = client.awaitFirst()
        stream.consume()
        scope.launch { reason.begin() }
        // The no-op handler is recognised by identity and never launched
        if (transport !== NoOpTransferHandler) scope.launch { transport(reason, stream) }
        var delivered: TransferEvent? = null
        try {
            // Long.MAX_VALUE / 2 leaves the wait effectively unbounded
            delivered = client.withTimeout(Long.MAX_VALUE / 2) { awaitEnd() }
            if (delivered == null) {
                scope.launch { reason.abort() }
            } else {
                delivered.consume()
                scope.launch { reason.finish() }
            }
        } catch (e: TransferTimeoutException) {
            // A timeout leaves delivered null, so the client is drained and onComplete is skipped.
            client.drain()
            scope.launch { reason.finish() }
        }
        if (delivered != null) source.onComplete()
    }
}
