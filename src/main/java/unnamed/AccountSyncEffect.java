/*
 * Fills a semantics builder for one account row. It records the account id, the sync selection as
 * a text range and the connected flag, then attaches actions that are each wrapped in an Effect
 * with a null first argument. Which actions appear depends on the connected and syncing flags
 * captured at construction and on whether the last-sync range is stale. The actions share the same
 * holder, handle or job, so they act on the state the row was built from, and the call always
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AccountSyncEffect extends Lambda implements Function1 {

    public final AccountInfo account;
    public final TextValue sync;
    public final boolean connected;
    public final boolean syncing;
    public final SyncJob job;
    public final AnimationStateHolder holder;
    public final Scheduler scheduler;
    public final SyncHandle handle;
    public final Callback callback;

    public AccountSyncEffect(AccountInfo account, TextValue sync, boolean connected, boolean syncing, SyncJob job, AnimationStateHolder holder, Scheduler scheduler, SyncHandle handle, Callback callback) {
        super(1);
        this.account = account;
        this.sync = sync;
        this.connected = connected;
        this.syncing = syncing;
        this.job = job;
        this.holder = holder;
        this.scheduler = scheduler;
        this.handle = handle;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1) {
        SemanticsBuilder builder = (SemanticsBuilder) p1;
        AnnotatedText id = account.id;
        builder.set(Props.accountId, id);
        TextValue syncSettings = sync;
        // The selection field of the TextValue is used both for the lastSync range and for the
        // staleness check further down, so both read the same value.
        long lastSync = syncSettings.selection;
        builder.set(Props.lastSync, new TextRange(lastSync));
        Unit unit = Unit.INSTANCE;
        // Props.enabled is set only when connected is false; a connected row leaves it out.
        if (!connected) {
            builder.set(Props.enabled, unit);
        }
        if (syncing) {
            builder.set(Props.active, unit);
        }
        Boolean synced = connected;
        builder.set(Props.synced, synced);
        Semantics.apply(builder, new StatusAction(holder, 2));
        // Edit and insert actions are attached only while connected, so a disconnected row has no
        // onEdit or onInsert entry.
        if (connected) {
            StatusAction statusAction = new StatusAction(holder, builder);
            builder.set(Actions.onEdit, new Effect(null, statusAction));
            TextInsertAction insertAction = new TextInsertAction(connected, holder, builder, syncSettings);
            builder.set(Actions.onInsert, new Effect(null, insertAction));
        }
        // The select, IME, primary and secondary actions are attached whatever the flags are.
        SyncAction syncAction = new SyncAction(scheduler, connected, syncSettings, handle, holder);
        builder.set(Actions.onSelect, new Effect(null, syncAction));
        int count = job.count;
        ClickAction jobAction = new ClickAction(holder, 5, job);
        builder.set(Props.statusText, new CountValue(count));
        builder.set(Actions.onImeAction, new Effect(null, jobAction));
        ClickAction callbackAction = new ClickAction(holder, 6, callback);
        builder.set(Actions.onPrimary, new Effect(null, callbackAction));
        RetryAction secondaryAction = new RetryAction(handle, 1);
        builder.set(Actions.onSecondary, new Effect(null, secondaryAction));
        // Copy needs a range that TextRange.isStale rejects and no sync in progress. Cut also
        // needs connected, so a disconnected row can copy but not cut.
        if (!TextRange.isStale(lastSync) && !syncing) {
            RetryAction copyAction = new RetryAction(handle, 2);
            builder.set(Actions.onCopy, new Effect(null, copyAction));
            if (connected) {
                RetryAction cutAction = new RetryAction(handle, 3);
                builder.set(Actions.onCut, new Effect(null, cutAction));
            }
        }
        if (connected) {
            RetryAction pasteAction = new RetryAction(handle, 0);
            builder.set(Actions.onPaste, new Effect(null, pasteAction));
        }
        return unit;
    }
}
