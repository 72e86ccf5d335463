/*
 * Draws one row of a lazy list of issues, choosing the issue by the position the list passes in.
 * In select mode a tap toggles the issue's key in the view model's selection. Otherwise a tap
 * opens the issue. Both taps go through TaskFormComponents.on, which first clears the shown
 * messages.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * A project issue's row: in select mode a tick box that selects it, else the issue with its status,
 * which opens it. Disabled while a bulk action runs.
 */
public final class StateItemContent implements Function4 {
    public final List issues;
    public final UiState state;
    public final SessionViewModel viewModel;
    public final int index;

    public StateItemContent(List issues, UiState state, SessionViewModel viewModel, int index) {
        this.issues = issues;
        this.state = state;
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public Object invoke(Object scope, Object position, Object composer, Object changed) {
        // position is the list's boxed row index, so it must lie within issues.
        Issue issue = (Issue) issues.get((Integer) position);
        if (state.selectMode) {
            // The glyph only mirrors selectedKeys in this pass's state. The tick changes once
            // toggleSelected yields a new state and the row is drawn again.
            String box = state.selectedKeys.contains(issue.key) ? "☑ " : "☐ ";
            TaskFormComponents.button(box + issue.key + " " + issue.summary, !state.bulkBusy, (Composer) composer,
                    TaskFormComponents.on(() -> viewModel.toggleSelected(issue.key)));
        } else {
            TaskFormComponents.button(issue.key + " " + issue.summary + " · " + issue.statusName, !state.bulkBusy,
                    (Composer) composer, TaskFormComponents.on(() -> viewModel.openIssue(issue.key)));
        }
        return Unit.INSTANCE;
    }
}
