// Stand-in for the sequence builder's yield, which SlotScanCoroutine calls for each element.
package unnamed

fun interface ByteEmitter {
    suspend fun act(value: Any?)
}
