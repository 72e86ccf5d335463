// Stand-ins for androidx.activity's back-press dispatcher pieces (Cancellable, the dispatcher, a callback) and Compose's modifier locals (ModifierLocalReadScope, a local's key and value, Modifier.Element).
package unnamed

fun interface Cancellable {
    fun cancel()
}

/** The back-press dispatcher: its callbacks and the one in progress. */
class EntryRegistry {
    @JvmField val entries = ArrayDeque<RegistryEntry>()
    @JvmField var currentEntry: RegistryEntry? = null
}

/** A back-press callback: its cancellables and the callback run when its enabled state changes. */
class RegistryEntry {
    @JvmField val cancellables = mutableListOf<Cancellable>()
    @JvmField var changeCallback: (() -> Unit)? = null
}

/** Reads modifier-local values. */
fun interface LocalScope {
    fun read(key: Any?): Any?
}

object LocalKeys {
    @JvmField val KEY = Any()
}

/** The value a modifier local holds. */
class LocalValue

/** A modifier element. */
interface Observable
