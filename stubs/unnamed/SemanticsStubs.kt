// Stand-ins for Compose's semantics: the property receiver, property keys (SemanticsProperties, SemanticsActions), AccessibilityAction, and the text-field pieces they carry (TransformedText, ImeOptions, actions).
package unnamed

/** Collects semantics properties in the order they are set. */
class SemanticsBuilder {
    @JvmField val values = LinkedHashMap<SemanticsKey, Any?>()

    fun set(key: SemanticsKey, value: Any?) {
        values[key] = value
    }
}

/**
 * Carries only a name; Compose's SemanticsPropertyKey also holds a merge policy, which by default
 * keeps the parent's value over a child's.
 */
class SemanticsKey(@JvmField val name: String) {
    override fun toString() = name
}

object Props {
    @JvmField val accountId = SemanticsKey("accountId")
    @JvmField val lastSync = SemanticsKey("lastSync")
    @JvmField val enabled = SemanticsKey("enabled")
    @JvmField val active = SemanticsKey("active")
    @JvmField val synced = SemanticsKey("synced")
    @JvmField val statusText = SemanticsKey("statusText")
    @JvmField val stateKey = SemanticsKey("stateKey")
}

object Actions {
    @JvmField val layoutResult = SemanticsKey("layoutResult")
    @JvmField val onEdit = SemanticsKey("onEdit")
    @JvmField val onInsert = SemanticsKey("onInsert")
    @JvmField val onSelect = SemanticsKey("onSelect")
    @JvmField val onImeAction = SemanticsKey("onImeAction")
    @JvmField val onPrimary = SemanticsKey("onPrimary")
    @JvmField val onSecondary = SemanticsKey("onSecondary")
    @JvmField val onCopy = SemanticsKey("onCopy")
    @JvmField val onCut = SemanticsKey("onCut")
    @JvmField val onPaste = SemanticsKey("onPaste")
    @JvmField val clickKey = SemanticsKey("clickKey")
}

/** An accessibility action: an optional label and the action it runs. */
class Effect(@JvmField val label: String?, @JvmField val action: Any?)

object Semantics {
    /** Sets the action that hands out the text layout result. */
    @JvmStatic
    fun apply(builder: SemanticsBuilder, action: Any?) = builder.set(Actions.layoutResult, Effect(null, action))
}

/** Transformed text: the text shown. */
class AccountInfo(@JvmField val id: AnnotatedText)

/** IME options: the IME action code. */
class SyncJob(@JvmField val count: Int)

/** Offset mapping. */
interface Scheduler

/** Text-field selection manager. */
interface SyncHandle

/** Focus requester. */
interface Callback

/** A boxed IME action code. */
class CountValue(@JvmField val code: Int)

/** Text-field action lambdas (layout result, set text); they keep what they capture. */
class StatusAction private constructor(
    @JvmField val holder: AnimationStateHolder,
    @JvmField val id: Int,
    @JvmField val builder: SemanticsBuilder?,
) {
    constructor(holder: AnimationStateHolder, id: Int) : this(holder, id, null)
    constructor(holder: AnimationStateHolder, builder: SemanticsBuilder) : this(holder, -1, builder)
}

/** Insert-text action. */
class TextInsertAction(
    @JvmField val enabled: Boolean,
    @JvmField val holder: AnimationStateHolder,
    @JvmField val builder: SemanticsBuilder,
    @JvmField val value: TextValue,
)

/** Set-selection action. */
class SyncAction(
    @JvmField val mapping: Scheduler,
    @JvmField val enabled: Boolean,
    @JvmField val value: TextValue,
    @JvmField val manager: SyncHandle,
    @JvmField val holder: AnimationStateHolder,
)

/** IME-action and click actions; [id] tells which one, [target] is what it works on. */
class ClickAction(@JvmField val holder: AnimationStateHolder, @JvmField val id: Int, @JvmField val target: Any?)

/** Selection-manager actions: paste 0, long click 1, copy 2, cut 3. */
class RetryAction(@JvmField val manager: SyncHandle, @JvmField val id: Int)

/** A semantics node. */
interface TargetNode

/** A fresh semantics property value. */
class SemanticsValue

/** An action lambda bound to a node; [id] tells which one. */
class ActionLambda(@JvmField val id: Int, @JvmField val node: TargetNode)

/** An item with a key. */
class KeyedEntry(@JvmField val key: Any?)
