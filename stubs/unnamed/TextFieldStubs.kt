// Stand-ins for Compose's legacy text-field state pieces: TextFieldValue, TextRange, EditProcessor, EditingBuffer, Dp, HandleState, LayoutCoordinates, the keyboard-action runner and their callbacks.
package unnamed

/** The text delegate. */
interface StateSource

/** The text-input session. */
interface TextDelegate

/** The recompose scope. */
interface Clock

/** The keyboard controller. */
interface Dispatcher

/** The text-layout result proxy. */
interface LayoutResult

/** Layout coordinates: usable only while attached. */
fun interface LayoutHandle {
    fun isAttached(): Boolean
}

object AnnotatedTexts {
    @JvmField val EMPTY = AnnotatedText("")
}

/** A selection or composition range: start in the high 32 bits, end in the low 32 bits. */
data class TextRange(@JvmField val packedValue: Long) {
    companion object {
        const val ZERO = 0L

        /** True when the range is collapsed (start == end). */
        @JvmStatic
        fun isStale(packedValue: Long) = (packedValue ushr 32).toInt() == packedValue.toInt()
    }
}

/** A text field's value: its text, selection and composition (null when none). */
class TextValue(@JvmField val text: AnnotatedText, @JvmField val selection: Long, @JvmField val composition: TextRange?)

class EditingBuffer(@JvmField val text: AnnotatedText, @JvmField val selection: Long)

/** Applies edit commands to a buffer and keeps the value they produce. */
class EditProcessor(@JvmField val flags: Int, @JvmField val option: Boolean) {
    @JvmField var value: TextValue? = null
    @JvmField var buffer: EditingBuffer? = null
}

data class DpValue(@JvmField val value: Float)

/**
 * Only None; Compose's HandleState also has Selection and Cursor.
 */
enum class HandleState { None }

/** Runs a field's keyboard actions through the keyboard controller. */
class KeyboardActionRunner(@JvmField val dispatcher: Dispatcher)

object Callbacks {
    @JvmField val noop: Function1<Any?, Unit> = {}
}

/** A callback of a text-field state holder; [id] tells which one. */
class HolderCallback(@JvmField val holder: AnimationStateHolder, @JvmField val id: Int)

object LongDefaults {
    /** Marks a value that was never given. */
    const val unspecified = Long.MIN_VALUE
}
