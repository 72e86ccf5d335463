/*
 * Wraps another KeyListener so that delete and forward-delete presses are first offered to
 * EditorSupport.handleDelete on the edited text. All other key handling passes straight to the
 * wrapped listener. Only onKeyDown adds behaviour; the other callbacks forward unchanged.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class KeyListenerWrapper implements KeyListener {
    /**
     * The listener every call falls back to; it is set once in the constructor.
     */
    public final KeyListener delegate;

    public KeyListenerWrapper(KeyListener keyListener) {
        this.delegate = keyListener;
    }

    @Override
    public final void clearMetaKeyState(View view, Editable editable, int states) {
        this.delegate.clearMetaKeyState(view, editable, states);
    }

    @Override
    public final int getInputType() {
        return this.delegate.getInputType();
    }

    @Override
    public final boolean onKeyDown(View view, Editable content, int keyCode, KeyEvent keyEvent) {
        // 67 is the delete key, 112 the forward-delete key
        if (!(keyCode != KeyEvent.KEYCODE_DEL ? keyCode != KeyEvent.KEYCODE_FORWARD_DEL ? false : EditorSupport.handleDelete(content, keyEvent, true) : EditorSupport.handleDelete(content, keyEvent, false))) {
            // Reached when the key is neither delete key, or when handleDelete declined it; the
            // wrapped listener then decides, and its answer is returned as is.
            if (this.delegate.onKeyDown(view, content, keyCode, keyEvent)) {
                return true;
            }
            return false;
        }
        // Reached when handleDelete consumed the key (called with false for KEYCODE_DEL and true
        // for KEYCODE_FORWARD_DEL). Meta-key state on the content is reset as after a normal
        // keypress before the event is reported handled.
        MetaKeyKeyListener.adjustMetaAfterKeypress(content);
        return true;
    }

    @Override
    public final boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
        return this.delegate.onKeyOther(view, editable, keyEvent);
    }

    @Override
    public final boolean onKeyUp(View view, Editable editable, int keyCode, KeyEvent keyEvent) {
        return this.delegate.onKeyUp(view, editable, keyCode, keyEvent);
    }
}
