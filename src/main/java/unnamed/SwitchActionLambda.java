/*
 * Composable callback that redraws one TaskFormComponents screen or section, chosen by caseIndex,
 * for a stored UiState and SessionViewModel. Every branch passes the same state, view model,
 * composer and RecomposeFlags.updateChangedFlags(73), so branches differ only in the component
 * called. Values 0 through 26 have explicit cases, and any other value reaches peopleScreen after
 * the switch. Of the 27 cases, nine indexes reach a component no other index uses, while the other
 * 18 share seven components in groups of two or three.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchActionLambda implements Function2 {

    /**
     * Form state handed unchanged to whichever component is called.
     */
    public final UiState formState;

    /**
     * View model passed alongside the form state to every component.
     */
    public final SessionViewModel owner;

    /**
     * Chooses the component and is read on every invoke, so one instance always redraws the same
     * one.
     */
    public final int caseIndex;

    public SwitchActionLambda(UiState uiState, SessionViewModel sessionViewModel, int i, int n) {
        // caseIndex comes from the last constructor argument.
        this.caseIndex = n;
        this.formState = uiState;
        this.owner = sessionViewModel;
    }

    @Override
    public final Object invoke(Object a0, Object a1) {
        // a0 is cast to the composer that each component call receives.
        Composer composer = (Composer) a0;

        // Re-runs the matching form section with the same state and view model.
        switch (this.caseIndex) {
            // Several indexes share a screen: 1–2 call backlogScreen, 4–5 myWorkScreen, 7–8 searchScreen,
            // 12–14 boardScreen, 15–17 projectIssuesScreen, 20–22 notificationsScreen and 24–26
            // sprintReportScreen. Changing one of those screens changes every index that maps to
            // it.
            case 0: 
                // Index 0 is the only route to signInScreen.
                TaskFormComponents.signInScreen(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 1: 
                // Every branch returns at once, so no case falls through into the next.
                TaskFormComponents.backlogScreen(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 2: 
                TaskFormComponents.backlogScreen(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 3: 
                // Index 3 maps to projectsScreen, which is a different component from
                // projectScreen at index 6.
                TaskFormComponents.projectsScreen(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 4: 
                TaskFormComponents.myWorkScreen(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 5: 
                TaskFormComponents.myWorkScreen(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 6: 
                TaskFormComponents.projectScreen(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 7: 
                TaskFormComponents.searchScreen(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 8: 
                TaskFormComponents.searchScreen(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 9: 
                // Index 9 alone reaches issueScreen; indexes 10 and 11 draw the comments and
                // checklists sections.
                TaskFormComponents.issueScreen(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 10: 
                TaskFormComponents.commentsSection(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 11: 
                TaskFormComponents.checklistsSection(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 12: 
                TaskFormComponents.boardScreen(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 13: 
                TaskFormComponents.boardScreen(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 14: 
                TaskFormComponents.boardScreen(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 15: 
                TaskFormComponents.projectIssuesScreen(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 16: 
                TaskFormComponents.projectIssuesScreen(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 17: 
                TaskFormComponents.projectIssuesScreen(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 18: 
                // Indexes 18 and 19 draw the links and attachments sections, one index each.
                TaskFormComponents.linksSection(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 19: 
                TaskFormComponents.attachmentsSection(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 20: 
                TaskFormComponents.notificationsScreen(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 21: 
                TaskFormComponents.notificationsScreen(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 22: 
                TaskFormComponents.notificationsScreen(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 23: 
                // Index 23 alone reaches createIssueScreen.
                TaskFormComponents.createIssueScreen(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 24: 
                // Example: caseIndex 25 matches case 25 and draws sprintReportScreen, exactly as
                // 24 and 26 do.
                TaskFormComponents.sprintReportScreen(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 25: 
                TaskFormComponents.sprintReportScreen(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 26: 
                TaskFormComponents.sprintReportScreen(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

        }

        // Reached only when no case matched, for example caseIndex 27 or -1. peopleScreen has no
        // case of its own, so this fallback is its only route.
        TaskFormComponents.peopleScreen(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
        return Unit.INSTANCE;
    }
}
