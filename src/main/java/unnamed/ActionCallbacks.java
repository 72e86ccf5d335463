/*
 * Two argument-free callbacks, one for each button a confirm dialog offers.
 */
package unnamed;

/** A confirm dialog's two answers. */
public interface ActionCallbacks {
    void onConfirm();

    void onCancel();
}
