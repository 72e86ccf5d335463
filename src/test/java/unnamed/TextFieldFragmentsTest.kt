/*
 * Checks small text-field and platform helpers one at a time under Robolectric, building each
 * object directly and passing empty interface objects wherever a dependency is only handed
 * through. Semantics are read back from a SemanticsBuilder's key order and values, key handling is
 * read from an Editable's remaining text, and layout and locale helpers from the platform objects
 * they configure.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.Selection
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.method.TextKeyListener
import android.text.style.ImageSpan
import android.view.KeyEvent
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextFieldFragmentsTest {
    /**
     * No overrides; the code under test only receives it.
     */
    private val dispatcher = object : Dispatcher {}

    @Test
    fun textFieldStateKeepsOnlyAttachedHandles() {
        val holder = AnimationStateHolder(object : StateSource {}, object : Clock {}, dispatcher)
        val attached = LayoutHandle { true }
        // A handle whose check returns true is kept and returned as is.
        holder.anchorState = attached
        assertSame(attached, holder.getAnchorState())
        // Once the stored handle reports false, getAnchorState gives null.
        holder.anchorState = LayoutHandle { false }
        assertNull(holder.getAnchorState())
        // The long packs two ints, 2 in the high 32 bits and 5 in the low, and is wrapped
        // unchanged in a TextRange.
        holder.setAnchorOffset(2L shl 32 or 5L)
        assertEquals(TextRange(2L shl 32 or 5L), holder.anchorOffset.value)
    }

    /**
     * Builds one text field's semantics for the given state and returns the keys in insertion
     * order; the id, selection and synced values must match in every state.
     */
    private fun semantics(connected: Boolean, syncing: Boolean, selection: Long): List<SemanticsKey> {
        val holder = AnimationStateHolder(object : StateSource {}, object : Clock {}, dispatcher)
        val text = AnnotatedText("hello")
        val builder = SemanticsBuilder()
        AccountSyncEffect(AccountInfo(text), TextValue(text, selection, null), connected, syncing, SyncJob(6),
            holder, object : Scheduler {}, object : SyncHandle {}, object : Callback {}).invoke(builder)
        assertSame(text, builder.values[Props.accountId])
        assertEquals(TextRange(selection), builder.values[Props.lastSync])
        assertEquals(connected, builder.values[Props.synced])
        return builder.values.keys.toList()
    }

    @Test
    fun textFieldSemanticsOfferActionsByState() {
        // Connected and not syncing with the range 1 to 4: edit and insert actions are offered,
        // along with copy, cut and paste.
        assertEquals(listOf(Props.accountId, Props.lastSync, Props.synced, Actions.layoutResult, Actions.onEdit,
            Actions.onInsert, Actions.onSelect, Props.statusText, Actions.onImeAction, Actions.onPrimary,
            Actions.onSecondary, Actions.onCopy, Actions.onCut, Actions.onPaste), semantics(true, false, 1L shl 32 or 4L))
        // Not connected while syncing: enabled and active flags appear, edit and insert are gone,
        // and the collapsed range 3 to 3 offers no clipboard action.
        assertEquals(listOf(Props.accountId, Props.lastSync, Props.enabled, Props.active, Props.synced,
            Actions.layoutResult, Actions.onSelect, Props.statusText, Actions.onImeAction, Actions.onPrimary,
            Actions.onSecondary), semantics(false, true, 3L shl 32 or 3L))
        // A real selection without a connection can be copied but not cut or pasted.
        val keys = semantics(false, false, 1L shl 32 or 4L)
        assertTrue(Actions.onCopy in keys)
        assertFalse(Actions.onCut in keys || Actions.onPaste in keys)
    }

    @Test
    fun changeSemanticsSetsStateAndClickOrMatchesKeys() {
        val node = object : TargetNode {}
        val builder = SemanticsBuilder()
        ChangeSemanticsLambda(node, 0).invoke(builder)
        assertEquals(listOf(Props.stateKey, Actions.clickKey), builder.values.keys.toList())
        assertTrue(builder.values[Props.stateKey] is SemanticsValue)
        assertSame(node, ((builder.values[Actions.clickKey] as Effect).action as ActionLambda).node)
        val matches = ChangeSemanticsLambda(node, 1)
        assertEquals(true, matches.invoke(KeyedEntry(node)))
        assertEquals(false, matches.invoke(KeyedEntry("x")))
    }

    /**
     * Sends one key-down through the wrapper with the cursor at the given offset and returns
     * whether it was handled plus the text left.
     */
    private fun key(text: Spanned, cursor: Int, code: Int): Pair<Boolean, String> {
        val content = Editable.Factory.getInstance().newEditable(text)
        Selection.setSelection(content, cursor)
        val handled = KeyListenerWrapper(TextKeyListener.getInstance())
            .onKeyDown(null, content, code, KeyEvent(KeyEvent.ACTION_DOWN, code))
        return handled to content.toString()
    }

    @Test
    fun deleteNextToAnEmojiRemovesTheWholeSpan() {
        val emoji = Editable.Factory.getInstance().newEditable("aXYb")
        // The image span covers X and Y, characters 1 to 3, as one emoji.
        emoji.setSpan(ImageSpan(ColorDrawable()), 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Backspace after the span, forward delete before it and backspace inside it all remove XY
        // together.
        assertEquals(true to "ab", key(emoji, 3, KeyEvent.KEYCODE_DEL))
        assertEquals(true to "ab", key(emoji, 1, KeyEvent.KEYCODE_FORWARD_DEL))
        assertEquals(true to "ab", key(emoji, 2, KeyEvent.KEYCODE_DEL))
        // Without a span, backspace removes a single character.
        assertEquals(true to "a", key(Editable.Factory.getInstance().newEditable("ab"), 2, KeyEvent.KEYCODE_DEL))
    }

    @Test
    fun platformTextHelpers() {
        val builder = StaticLayout.Builder.obtain("a few words here", 0, 16, TextPaint(), 100)
        StaticLayoutCompat.setIncludePad(builder, false)
        // Mode 1 is read back below through layout.justificationMode.
        JustificationKt.setJustificationMode(builder, 1)
        val layout = builder.build()
        assertFalse(layout.isFontPaddingIncluded)
        assertEquals(1, layout.justificationMode)
        // Equality, hash and text follow the language tag, so en-US built two ways matches and
        // prints as its tag.
        assertEquals(LocaleKey(Locale.forLanguageTag("en-US")), LocaleKey(Locale.US))
        assertEquals(LocaleKey(Locale.US).hashCode(), LocaleKey(Locale.forLanguageTag("en-US")).hashCode())
        assertNotEquals(LocaleKey(Locale.UK), LocaleKey(Locale.US))
        assertEquals("fr-CA", LocaleKey(Locale.CANADA_FRENCH).toString())
    }

    @Test
    fun observerCallsBackOnChangeOnly() {
        val a = LocalValue()
        val b = LocalValue()
        val reads = listOf(a, a, b).iterator()
        val got = mutableListOf<Any?>()
        val observer = ValueChangeObserver { v: Any? -> got.add(v) }
        // Reads yield a, a, b, and each must ask for LocalKeys.KEY; the repeated a is not
        // reported, so the callback gets only a, then b.
        repeat(3) { observer.onChange { key -> assertSame(LocalKeys.KEY, key); reads.next() } }
        assertEquals(listOf(a, b), got)
    }

    @Test
    fun cancelRemovesTheEntryAndRunsItsCallbackOnce() {
        val registry = EntryRegistry()
        val entry = RegistryEntry()
        val subscription = ListenerSubscription(registry, entry)
        // Wires the subscription as it would be after subscribing: the entry is the registry's
        // only and current one and lists the subscription as cancellable.
        registry.entries.add(entry)
        registry.currentEntry = entry
        entry.cancellables.add(subscription)
        var runs = 0
        entry.changeCallback = { runs++ }
        // Cancelling undoes all of that, runs the change callback once and clears it.
        subscription.cancel()
        assertTrue(registry.entries.isEmpty() && entry.cancellables.isEmpty())
        assertNull(registry.currentEntry)
        assertNull(entry.changeCallback)
        assertEquals(1, runs)
    }
}
