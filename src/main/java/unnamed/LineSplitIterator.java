/*
 * Lazily splits a character sequence into lines at "\n", "\r" or "\r\n", returning each line
 * without its break. hasNext finds the next line's end and break length once, then caches them in
 * state 1 until next consumes them. After the last line the break length is -1, which ends
 * iteration. For "a\r\nb" it yields "a" then "b". Text ending in a break yields a final empty
 * line, and empty text yields one empty string.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class LineSplitIterator implements Iterator, KMappedMarker {
    public final CharSequence text;
    /**
     * 0 means the next line still has to be located, 1 means it is ready, and 2 means iteration is
     * finished.
     */
    public int state;
    public int startIndex;
    /**
     * End index, exclusive, of the line located by hasNext.
     */
    public int lineEnd;
    /**
     * Length of the break after the current line, or -1 once the last line has been located; it
     * starts at 0 so the first check passes.
     */
    public int nextStart;

    public LineSplitIterator(CharSequence text) {
        this.text = text;
    }

    @Override
    public final boolean hasNext() {
        switch (state) {
            case 0:
                // Starts by assuming a two-character "\r\n" break and narrows it to 1 for a lone
                // break.
                int delimiterLength = 2;
                if (nextStart < 0) {
                    state = 2;
                    return false;
                }
                final CharSequence charSequence = text;
                int end = charSequence.length();
                int lastIndex = charSequence.length();
                int index;
                for (index = startIndex; index < lastIndex; index++) {
                    final char c = charSequence.charAt(index);
                    if (c != '\n' && c != '\r') {
                        continue;
                    }
                    // "\r\n" counts as a single two-character line break.
                    if (c != '\r' || index + 1 >= charSequence.length() || charSequence.charAt(index + 1) != '\n') {
                        delimiterLength = 1;
                    }
                    end = index;
                    break;
                }
                // No break found: the line runs to the end of the text and -1 marks it as the
                // last.
                if (index >= lastIndex) {
                    delimiterLength = -1;
                }
                state = 1;
                nextStart = delimiterLength;
                lineEnd = end;
                return true;
            case 1:
                return true;
            default:
                return false;
        }
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            state = 0;
            final int i = startIndex;
            final String obj = text.subSequence(i, lineEnd).toString();
            // Skips past the break; for "a\r\nb" the line end is 1, the break length is 2, and the
            // next line starts at 3.
            startIndex = lineEnd + nextStart;
            return obj;
        }
        Errors.throwNoSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
