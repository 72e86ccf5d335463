/*
 * Helpers for backlog screens: itemRow lays out an issue button beside a Move dropdown inside
 * Layouts.row, and both controls call into the SessionViewModel, which does the opening and
 * moving.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Unit;

/** Shared pieces: the backlog's issue row, and the highlight paint of a text field. */
public final class Components {

    /**
     * An issue of the backlog: the issue, which opens it, and a "Move" picker over targets (a
     * sprint's id, or "" for the backlog).
     */
    public static void itemRow(Issue item, ArrayList targets, Modifier modifier, UiState state,
            SessionViewModel viewModel, Composer composer, int changed) {
        Layouts.row(composer, modifier, (c, f) -> {
            TaskFormComponents.button(item.key + "  " + item.summary, true, composer,
                    TaskFormComponents.on(() -> viewModel.openIssue(item.key)));
            // The picker is disabled while state.busy is set, which moveIssue sets when it starts.
            TaskFormComponents.dropdownEditor("Move", targets, !state.busy, target -> {
                // An empty target becomes null, which moveIssue treats as the backlog.
                viewModel.moveIssue(item.key, ((String) target).isEmpty() ? null : (String) target);
                return Unit.INSTANCE;
            }, composer, 0);
            return Unit.INSTANCE;
        });
    }

    public static Requester createRequester() {
        return new Requester();
    }
}
