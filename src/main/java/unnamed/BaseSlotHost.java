/*
 * Base for slot hosts. Subclasses must supply binding, unbinding, state queries, bounds, count and
 * item updates. The attach, start, stop and detach hooks default to doing nothing and getStyle
 * defaults to SlotStyles.DEFAULT, so subclasses override only what they need.
 */
package unnamed;

import java.util.Set;

public abstract class BaseSlotHost {
    public abstract void bind(SlotScope slotScope, ComposableLambda composableLambda);

    public void onAttach(Composer composer) {
    }

    public SlotStyle getStyle() {
        return SlotStyles.DEFAULT;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public abstract void unbind(SlotScope slotScope);

    public void onDetach(Composer composer) {
    }

    public abstract Bounds getBounds();

    public abstract int getCount();

    public abstract boolean isEnabled();

    public abstract boolean isVisible();

    public abstract boolean isFocused();

    public abstract void onBind(SlotScope slotScope);
    public abstract void onUnbind(SlotScope slotScope);

    public abstract void setItems(Set items);
}
