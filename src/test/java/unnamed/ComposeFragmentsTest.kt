/*
 * Exercises small coroutine pieces with hand-built inputs. A press/release transfer turns a
 * matched pair into one tap callback. A relay writes a produced value into a state holder. A slot
 * scan emits the full entries of a table.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.advanceUntilIdle
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ComposeFragmentsTest {

    @Test
    fun aPressThenAReleaseIsOneTap() = runTest {
        val state = TransferState()
        val client = TransferClient()
        val press = TransferEvent(true)
        val release = TransferEvent(false)
        client.send(press)
        client.send(release)
        var taps = 0
        // Both events are queued before the transfer starts, so it consumes them in one pass and
        // calls the tap callback once.
        RetryingTransfer(this, NoOpTransferHandler, { taps++ }, state).invokeWith(client)
        advanceUntilIdle()
        assertEquals(1, taps)
        assertTrue(press.isConsumed && release.isConsumed)
        assertTrue(state.released)
        assertFalse(state.cancelled)
    }

    @Test
    fun aTimeoutDrainsAndFinishesWithoutATap() = runTest {
        val state = TransferState()
        val client = TransferClient()
        client.send(TransferEvent(true))
        var taps = 0
        // Launched separately so the test can advance virtual time while the transfer waits with
        // only a press queued.
        launch { RetryingTransfer(this@runTest, NoOpTransferHandler, { taps++ }, state).invokeWith(client) }
        advanceUntilIdle()
        val release = TransferEvent(false)
        // A release that arrives after the wait is still consumed and marks the state released,
        // but it counts no tap.
        client.send(release)
        advanceUntilIdle()
        assertTrue(release.isConsumed)
        assertTrue(state.released)
        assertEquals(0, taps)
    }

    @Test
    fun aProducedValueReachesItsTarget() = runBlocking {
        val target = MutableState(0)
        var seen: Any? = null
        val scope = CoroutineScope(Dispatchers.IO)
        // The producer runs in the given scope's context, checked below, and its value 42 lands in
        // target.
        StateRelay({ seen = coroutineContext; value = 42 }, target).runSuspend(scope)
        assertEquals(42, target.value)
        assertSame(scope.coroutineContext, seen)
    }

    @Test
    fun scanYieldsFullSlotsInOrder() = runBlocking {
        // Group 0 holds only empty slots; group 1 holds slots 9 and 14, then the sentinel.
        val words = longArrayOf(-0x7f7f7f7f7f7f7f80L, "FF05808080800580".toULong(16).toLong(), 0L)
        val control = ControlWords()
        val seen = mutableListOf<Pair<Any?, Int>>()
        // Each emission is paired with control.current at that moment, so the check covers both
        // the slot contents and the index the scan reports.
        SlotScanCoroutine(SlotTable(words, Array(16) { "e$it" }), control)(ByteEmitter { seen += it to control.current })
        assertEquals(listOf("e9" to 9, "e14" to 14), seen)
    }
}
