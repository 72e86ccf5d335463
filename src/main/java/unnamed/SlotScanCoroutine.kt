package unnamed

// High bit of every byte in a control word.
private const val kAllMsb = -0x7f7f7f7f7f7f7f80L // 0x8080808080808080

private const val kGroupWidth = 8

// Walks the table's control words and yields the element of every full slot
// (control byte below 0x80), storing the slot's index in `control.current`
// before each yield.
class SlotScanCoroutine(
    private val table: SlotTable,
    private val control: ControlWords,
) {
    suspend operator fun invoke(sink: ByteEmitter) {
        val slots = table.activeTable
        // The final word of activeTable is never scanned.
        val lastGroup = slots.size - 2
        for (g in 0..lastGroup) {
            var ctrl = slots[g]
            // Skip groups in which every slot is empty or deleted.
            if ((ctrl.inv() shl 7) and ctrl and kAllMsb != kAllMsb) {
                // The last group may hold fewer than a full word of slots.
                val limit = kGroupWidth - ((g - lastGroup).inv() ushr 31)
                for (i in 0 until limit) {
                    if ((ctrl and 0xFFL) < 0x80L) {
                        // For example, group 2, byte 3 is slot 19.
                        val slot = (g shl 3) + i
                        control.current = slot
                        sink.act(table.slots[slot])
                    }
                    ctrl = ctrl shr 8
                }
                // True only on the last group, so the scan ends there.
                if (limit != kGroupWidth) return
            }
        }
    }
}
