/*
 * Undoes one registration. cancel removes the entry from the owning registry's entries and clears
 * the registry's currentEntry if it pointed at that entry. It then detaches this handle from the
 * entry's cancellables and runs the entry's changeCallback.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/** Cancellation handle that removes an entry from its registry. */
public final class ListenerSubscription implements Cancellable {
    public final EntryRegistry owner;

    public final RegistryEntry entry;

    public ListenerSubscription(EntryRegistry owner, RegistryEntry entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public final void cancel() {
        EntryRegistry registry = this.owner;
        registry.entries.remove(this.entry);
        if (Intrinsics.areEqual(registry.currentEntry, this.entry)) {
            this.entry.getClass();
            registry.currentEntry = null;
        }
        this.entry.getClass();
        this.entry.cancellables.remove(this);
        Function0 callback = this.entry.changeCallback;
        if (callback != null) {
            callback.invoke();
        }
        // Clearing the callback after invoking it means a repeated cancel still performs the
        // removals but does not call the callback again.
        this.entry.changeCallback = null;
    }
}
