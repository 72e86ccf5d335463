// Stand-in for Compose's Applier (its current node), merged with emoji2's delete helper.
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.style.ReplacementSpan;
import android.view.KeyEvent;

public class EditorSupport {
    public Object node;

    /**
     * Deletes a whole replacement span (an emoji) that a collapsed cursor touches: one ending at the
     * cursor for a backward delete, one starting there for a forward delete, or one the cursor is in.
     * Returns whether it deleted one.
     */
    public static boolean handleDelete(Editable content, KeyEvent event, boolean forward) {
        if (!KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
            return false;
        }
        int start = Selection.getSelectionStart(content);
        if (start == -1 || start != Selection.getSelectionEnd(content)) {
            return false;
        }
        // Any ReplacementSpan counts here, where emoji2 deletes only its own EmojiSpan.
        for (ReplacementSpan span : content.getSpans(start, start, ReplacementSpan.class)) {
            int spanStart = content.getSpanStart(span);
            int spanEnd = content.getSpanEnd(span);
            if ((forward ? spanStart == start : spanEnd == start) || (spanStart < start && start < spanEnd)) {
                content.delete(spanStart, spanEnd);
                return true;
            }
        }
        return false;
    }
}
