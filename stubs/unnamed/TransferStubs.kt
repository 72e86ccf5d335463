// Stand-ins for Compose's tap-gesture pieces: PressGestureScopeImpl, PointerInputChange,
// AwaitPointerEventScope, NoPressGesture and PointerEventTimeoutCancellationException.
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.Channel

/** What happened to one press: pressed, then released or cancelled. */
class TransferState {
    var pressed = false
    var released = false
    var cancelled = false

    fun begin() {
        pressed = true
        released = false
        cancelled = false
    }

    fun abort() {
        cancelled = true
    }

    fun finish() {
        released = true
    }
}

/** One pointer event: a press ([pressed] true) or a release. */
class TransferEvent(val pressed: Boolean) {
    var isConsumed = false
        private set

    fun consume() {
        isConsumed = true
    }
}

fun interface TransferSource {
    fun onComplete()
}

/** The press handler that does nothing; recognised by identity. */
val NoOpTransferHandler: suspend (TransferState, TransferEvent) -> Unit = { _, _ -> }

class TransferTimeoutException(ms: Long) : CancellationException("Timed out after $ms ms")

/** Pointer events as they arrive, fed through [send]. */
class TransferClient {
    private val events = Channel<TransferEvent>(Channel.UNLIMITED)

    fun send(event: TransferEvent) {
        events.trySend(event)
    }

    /** The next press that nobody consumed. */
    suspend fun awaitFirst(): TransferEvent {
        while (true) {
            val event = events.receive()
            if (event.pressed && !event.isConsumed) return event
        }
    }

    /** The release, or null when a consumed event comes first. */
    suspend fun awaitEnd(): TransferEvent? {
        // Only consumption ends the wait with null here, while Compose's waitForUpOrCancellation
        // also gives null when the pointer leaves the bounds.
        while (true) {
            val event = events.receive()
            if (event.isConsumed) return null
            if (!event.pressed) return event
        }
    }

    /** Consumes events up to and including the release. */
    suspend fun drain() {
        while (true) {
            val event = events.receive()
            event.consume()
            if (!event.pressed) return
        }
    }

    suspend fun <T> withTimeout(ms: Long, block: suspend TransferClient.() -> T): T = try {
        kotlinx.coroutines.withTimeout(ms) { block() }
    } catch (e: TimeoutCancellationException) {
        throw TransferTimeoutException(ms)
    }
}
