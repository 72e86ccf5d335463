/*
 * Builds every screen of the app from one UiState snapshot and a SessionViewModel. root chooses a
 * screen, each screen draws from the state, and taps call view-model methods that yield the next
 * state. Every tap is wrapped by on, which first clears the messages of the view model root last
 * stored in the static shown field. Local edits live in remembered MutableStates, and group,
 * startReplaceableGroup and keep keep those slots in a stable order between passes. Pickers work
 * in BulkFailure key and label pairs, and a few numeric helpers at the end serve library code.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.finiteskills.track.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

/**
 * The app's screens, the root that picks one, the composables they share, and the small numeric
 * helpers the library code calls.
 */
public final class TaskFormComponents {

    /** A line of text. */
    public static void text(String text, Composer composer) {
        // Only the text and composer are given. Every other argument stays zero, false or null.
        TextLabel.render(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }

    /** A button whose content is a String, or a composable with or without a row scope. */
    public static void button(Object content, boolean enabled, Composer composer, Function0 onClick) {
        // The type of content decides the body, with String tested first: a String becomes a text
        // label, and a Function3 is used as the row-scoped body it already is. Anything else, such
        // as the Function2 DELETE, is wrapped in a ComposableLambda.
        Function3 body = content instanceof String ? new FormatLabelContent(1, (String) content)
                : content instanceof Function3 ? (Function3) content : new ComposableLambda(0, content, true);
        // Every tap goes through on here, so messages clear even for callbacks the caller did not
        // wrap, such as BooleanSetter.
        ActionButtonKt.ActionButton(on(onClick::invoke), null, enabled, null, null, null, body, composer, 0, 0);
    }

    /** A section title. */
    public static void sectionHeader(String title, Composer composer, int changed) {
        text(title, composer);
    }

    /**
     * A picker: a button showing the current label opens the options, one button each; picking one
     * closes them and passes the option's key to onSelect.
     */
    public static void dropdownEditor(String currentLabel, List options, boolean enabled, Function1 onSelect,
            Composer composer, int changed) {
        // The group wraps the remembered open flag and the variable number of option buttons.
        // Slots after this picker therefore keep their positions whether it is open or closed.
        composer.startReplaceableGroup(-1179140406);
        MutableState open = States.remember(composer, false);
        // Each tap flips the flag: closed becomes open, and open becomes closed. The arrow is
        // plain text.
        button(currentLabel + " ▾", enabled, composer, on(() -> open.setValue(!(Boolean) open.getValue())));
        if ((Boolean) open.getValue()) {
            for (Object item : options) {
                BulkFailure option = (BulkFailure) item;
                button(option.label, enabled, composer, on(() -> {
                    // The list closes before onSelect runs, so it is already shut when the new
                    // value is applied.
                    open.setValue(false);
                    onSelect.invoke(option.key);
                }));
            }
        }
        composer.endReplaceableGroup(false);
    }

    /**
     * The editor of one custom field: a picker over its options, a picker over the people of
     * directory (id to name) for a user field, else a one-line text field labelled with its name.
     */
    public static void customFieldEditor(CustomField field, String value, Map directory, boolean enabled,
            Function1 onChange, Composer composer, int changed) {
        // Three cases are checked in order: fixed options, then a user field, then anything else.
        // Fixed options win even when fieldType is "user".
        List<BulkFailure> options = new ArrayList<>();
        // An empty value shows a dash. For fixed options the raw value is shown, since key and
        // label are the same.
        String current = value.isEmpty() ? "—" : value;
        if (!field.options.isEmpty()) {
            for (String option : field.options) {
                // Key and label are the same string, so onChange receives the option text itself.
                options.add(new BulkFailure(option, option));
            }
        } else if (field.fieldType.equals("user")) {
            for (Object entry : directory.entrySet()) {
                Map.Entry person = (Map.Entry) entry;
                options.add(new BulkFailure((String) person.getKey(), (String) person.getValue()));
            }
            // If directory maps the stored id to a name, the picker shows that name. An id not in
            // directory stays shown as the raw id.
            if (directory.containsKey(value)) {
                current = (String) directory.get(value);
            }
        } else {
            textField(value, enabled, onChange, (labelComposer, labelChanged) -> {
                text(field.name, (Composer) labelComposer);
                return Unit.INSTANCE;
            }, null, composer);
            // Returning here keeps the text field from also getting a picker. Here onChange
            // receives every keystroke rather than a pick.
            return;
        }
        dropdownEditor(current, options, enabled, onChange, composer, 0);
    }

    /** A section of a lazy list: its title, then a row per issue or the empty text. */
    public static void searchResultList(LazyListScope scope, String title, List issues, String emptyText,
            SessionViewModel viewModel) {
        // Item keys within one lazy list must differ, so the empty row is keyed by title plus
        // emptyText rather than title alone.
        scope.item(title, new FormatLabelContent(1, title));
        if (issues.isEmpty()) {
            scope.item(title + emptyText, new FormatLabelContent(1, emptyText));
        } else {
            // The row count is issues.size(), and the key adapter, the content-type adapter and
            // ItemContentLambda all get the same list, so they work over the same rows.
            scope.items(issues.size(), new ItemKeyAdapter(new ItemKeyLambda(3), 29, issues),
                    new ContentTypeAdapter(11, issues),
                    new ComposableLambda(-632812321, new ItemContentLambda(issues, viewModel, 3), true));
        }
    }

    /** A one-line text field with a label and a placeholder (either may be null). */
    static void textField(String value, boolean enabled, Function1 onChange, Function2 label, Function2 placeholder,
            Composer composer) {
        // The field fills the full width. Label and placeholder pass through as given, and null
        // means none.
        TextFieldKt.TextField(value, onChange, SizeKt.FillWholeMaxWidth, enabled, null, label, placeholder, null, null, null, null, true, 1, 1,
                null, null, composer, 0, 0, 0);
    }

    /** A remembered text, shown in a text field that edits it. */
    public static MutableState field(Composer composer, String initial, Function2 label, Function2 placeholder) {
        // initial only counts on the first pass. Later passes return the kept state, so a changed
        // initial, such as a new baseUrl, does not reset what was typed.
        MutableState state = States.remember(composer, initial);
        // StateUpdater writes each keystroke back into state, and str reads that new value on the
        // next pass.
        textField(str(state), true, new StateUpdater(state, 0), label, placeholder, composer);
        return state;
    }

    static String str(MutableState state) {
        return (String) state.getValue();
    }

    /** A remembered object, the given one on the first pass. */
    static Object keep(Composer composer, Object initial) {
        // Composers.EMPTY marks a slot not yet filled, which is only the case on the first pass at
        // this position.
        Object kept = composer.rememberedValue();
        if (kept == Composers.EMPTY) {
            // The caller builds initial on every pass, but only the first one is kept. Later ones
            // are dropped, so the same object, such as the comment mentions list, survives
            // redraws.
            kept = initial;
            composer.updateRememberedValue(kept);
        }
        return kept;
    }

    /** The view model the root shows, whose messages a tap clears. */
    private static SessionViewModel shown;

    /** A click callback: the last action's messages go, then the action runs. */
    static Function0 on(Runnable action) {
        // clearMessages runs at tap time against whichever view model root stored last, not the
        // one current when the callback was built.
        return () -> {
            // shown is null until root has run once. Taps before then only run the action.
            if (shown != null) {
                shown.clearMessages();
            }
            action.run();
            return Unit.INSTANCE;
        };
    }

    /** A callback taking the new text, or the key of the option picked. */
    static Function1 pick(Consumer<String> action) {
        return value -> {
            // The value is cast to String, so a non-String value throws ClassCastException.
            action.accept((String) value);
            return Unit.INSTANCE;
        };
    }

    /** Runs body in a group of its own, so what it remembers is kept apart from its neighbours. */
    static void group(Composer composer, int key, Runnable body) {
        // If the key differs on the next pass, the group is replaced and what the old body
        // remembered is discarded. root and projectScreen rely on this when the screen or view
        // changes.
        composer.startReplaceableGroup(key);
        body.run();
        composer.endReplaceableGroup(false);
    }

    static void row(Composer composer, Runnable body) {
        // The row's own lambda arguments are ignored. The body draws through the outer composer
        // captured by the caller.
        Layouts.row(composer, null, (rowComposer, changed) -> {
            body.run();
            return Unit.INSTANCE;
        });
    }

    /** The delete icon, a button's content. */
    static final Function2 DELETE = (composer, changed) -> {
        // Only the icon vector is given, with no description or modifier.
        IconView.render(DeleteKt.getDelete(), null, null, 0L, (Composer) composer, 0, 0);
        return Unit.INSTANCE;
    };

    /** The label of the option with this key, else fallback. */
    static String labelOf(List options, String key, String fallback) {
        // The scan is linear, and the first match wins if keys repeat. Callers often pass the key
        // as fallback, so an unknown key, such as a template missing from the loaded list, shows
        // as raw text.
        for (Object option : options) {
            if (((BulkFailure) option).key.equals(key)) {
                return ((BulkFailure) option).label;
            }
        }
        return fallback;
    }

    /** The people loaded as options (id, name), after ("", none) when none is given. */
    static ArrayList<BulkFailure> people(UiState s, String none) {
        ArrayList<BulkFailure> options = new ArrayList<>();
        if (none != null) {
            // The "" key stands for nobody. A null assigneeId mapped to "" therefore shows the
            // none label, for example "Unassigned".
            options.add(new BulkFailure("", none));
        }
        for (Object user : s.orgUsers) {
            options.add(new BulkFailure(((DirectoryUser) user).userId, ((DirectoryUser) user).displayName));
        }
        return options;
    }

    /** Points as typed: 5.0 as "5". */
    static String points(double value) {
        // value % 1 is 0 only for whole numbers: 5.0 gives "5", and 2.5 gives "2.5".
        return value % 1 == 0 ? String.valueOf((long) value) : String.valueOf(value);
    }

    /** Blank text as null. */
    static String orNull(MutableState state) {
        // "  fix  " gives "fix", while "" and "   " give null.
        return StringsKt.isBlank(str(state)) ? null : str(state).trim();
    }

    /**
     * The app: a spinner while it starts; else the error and the notice, the theme switch, the tabs
     * while no project or issue is open, and the screen the state calls for.
     */
    public static void root(MainActivity activity, SessionViewModel vm, MutableState theme, Composer composer) {
        // The state is read once per pass, and every branch below draws from this one snapshot.
        UiState s = vm.uiState.getValue();
        // shown is set on every pass, before any early return, so on() clears this view model's
        // messages.
        shown = vm;
        if (s.booting) {
            // While booting, nothing else is drawn, not even the error or the theme switch.
            new ResourceContent(1).invoke(composer, 0);
            return;
        }
        if (s.error != null) {
            text(s.error, composer);
        }
        if (s.notice != null) {
            text(s.notice, composer);
        }
        boolean dark = activity.isDark();
        ActionHandler setTheme = new ActionHandler(activity, 0, theme);
        // The button names the mode not in use. When dark, it shows the light label and switches
        // to LIGHT.
        button(dark ? ColorTokens.lightTheme : ColorTokens.darkTheme, true, composer,
                on(() -> setTheme.invoke(dark ? ThemeMode.LIGHT : ThemeMode.DARK)));
        if (s.authed) {
            text(s.cachedName + " · " + s.cachedOrg, composer);
        }
        if (s.authed && s.openProject == null && s.openIssue == null) {
            // There is one label per AppTab, in declaration order, because the loop indexes this
            // array by ordinal. A new tab needs a label here.
            Object[] labels = {new ResourceContent(6), new PlaceholderContent(28), new ResourceContent(7),
                    new ResourceContent(8), new ResourceContent(9), new PlaceholderContent(13)};
            row(composer, () -> {
                for (AppTab tab : AppTab.values()) {
                    // The current tab's button is disabled. Tapping any other tab calls setTab.
                    button(labels[tab.ordinal()], tab != s.tab, composer, on(() -> vm.setTab(tab)));
                    // The unread badge follows the Alerts button only while the count is positive.
                    if (tab == AppTab.ALERTS && s.notifications != null && s.notifications.unreadCount > 0) {
                        new SectionComposable(s.notifications.unreadCount).invoke(composer, 0);
                    }
                }
                // Refresh reloads everything; its handler argument is only null-checked.
                button(new ResourceContent(10), true, composer, on(() -> new FieldMapLambda(vm, 8).invoke(setTheme)));
            });
        }
        // Picks the screen key. Signed out gives 0. An open issue, 9, beats an open project, 6.
        // Otherwise the key comes from a per-tab table indexed by ordinal, which needs one entry
        // per AppTab. Example: signed in with a project open and no issue gives 6.
        int index = !s.authed ? 0 : s.openIssue != null ? 9 : s.openProject != null ? 6
                : new int[] {3, 4, 7, 20, 23, 27}[s.tab.ordinal()];
        // The same number keys the group and is passed to SwitchActionLambda. A different key on a
        // screen change discards the old screen's remembered fields.
        group(composer, index, () -> new SwitchActionLambda(s, vm, 0, index).invoke(composer, 0));
    }

    /** Sign in: the server's address, email and password; Sign in, or Connect in dev-auth mode. */
    public static void signInScreen(UiState s, SessionViewModel vm, Composer composer, int changed) {
        // The server field takes s.baseUrl only on its first pass.
        MutableState server = field(composer, s.baseUrl, new ResourceContent(11), new ResourceContent(21));
        MutableState email = field(composer, "", new PlaceholderContent(0), null);
        MutableState password = field(composer, "", new PlaceholderContent(4), null);
        // Fields are read when tapped, not when drawn, so the values typed at that moment are
        // sent. Both buttons are off while busy.
        button("Sign in", !s.busy, composer, on(() -> vm.signIn(str(server), str(email), str(password))));
        button("Connect", !s.busy, composer, on(() -> vm.connect(str(server))));
    }

    /** Backlog: each open sprint with Start or Complete and Report, then its issues; the backlog; a new sprint. */
    public static void backlogScreen(UiState s, SessionViewModel vm, Composer composer, int changed) {
        // The flag is remembered before the early return, so slot order is the same whether or not
        // the backlog has loaded.
        MutableState adding = States.remember(composer, false);
        Backlog backlog = s.backlog;
        if (backlog == null) {
            new ResourceContent(29).invoke(composer, 0);
            return;
        }
        ArrayList<BulkFailure> targets = new ArrayList<>();
        // The "" key stands for the backlog as a move target. It comes ahead of one target per
        // sprint, keyed by sprint id.
        targets.add(new BulkFailure("", "Backlog"));
        for (SprintWithIssues sprint : backlog.sprints) {
            targets.add(new BulkFailure(sprint.sprint.id, sprint.sprint.name));
        }
        for (SprintWithIssues planned : backlog.sprints) {
            Sprint sprint = planned.sprint;
            // Only "future" sprints offer Start, which sends "active". Any other state offers
            // Complete, which sends "closed".
            boolean future = sprint.state.equals("future");
            text(sprint.name + " (" + sprint.state + ")", composer);
            row(composer, () -> {
                button(future ? "Start" : "Complete", !s.busy, composer,
                        on(() -> vm.setSprintState(sprint.id, future ? "active" : "closed")));
                button("Report", true, composer, on(() -> vm.openSprintReport(sprint.id)));
            });
            backlogRows(planned.issues, targets, s, vm, composer);
        }
        sectionHeader("Backlog", composer, 0);
        backlogRows(backlog.backlog, targets, s, vm, composer);
        // While not adding, only the button that opens the form is drawn.
        if (!(Boolean) adding.getValue()) {
            button(new PlaceholderContent(5), true, composer, new BooleanSetter(adding, 0));
            return;
        }
        new PlaceholderContent(5).invoke(composer, 0);
        MutableState name = field(composer, "", new PlaceholderContent(6), null);
        MutableState goal = field(composer, "", new PlaceholderContent(7), null);
        row(composer, () -> {
            button(new ActionButtonContent(3), !s.busy, composer, on(() -> {
                vm.createSprint(str(name), str(goal));
                // The form closes as soon as createSprint is called, not once the sprint exists.
                adding.setValue(false);
            }));
            button(new ActionButtonContent(2), true, composer, new BooleanSetter(adding, 1));
        });
    }

    /** Backlog rows, each with its Move picker. */
    static void backlogRows(List issues, ArrayList targets, UiState s, SessionViewModel vm, Composer composer) {
        // Each call makes its own lazy column, so every sprint and the backlog each get a separate
        // list. No content type is given.
        LazyColumnKt.LazyColumn(null, scope -> {
            ((LazyListScope) scope).items(issues.size(), new ItemKeyAdapter(new ItemKeyLambda(3), 0, issues), null,
                    new ComposableLambda(0, new ItemListLambda(issues, targets, s, vm), true));
            return Unit.INSTANCE;
        }, composer);
    }

    /**
     * Projects: New project (key, name, template, sample data; Create, which closes it once the
     * project exists, or Cancel), then the projects, which open.
     */
    public static void projectsScreen(UiState s, SessionViewModel vm, Composer composer, int changed) {
        new ResourceContent(6).invoke(composer, 0);
        MutableState adding = States.remember(composer, false);
        if ((Boolean) adding.getValue()) {
            // The form sits in its own group. When it closes, that group leaves the composition,
            // so reopening starts with an empty key and name and the default template.
            group(composer, 1, () -> {
                MutableState key = field(composer, "", new ResourceContent(15), new ResourceContent(16));
                MutableState name = field(composer, "", new ResourceContent(17), null);
                // The template defaults to the "scrum" key. labelOf shows the key itself when the
                // loaded templates lack it.
                MutableState template = States.remember(composer, "scrum");
                ArrayList<BulkFailure> templates = new ArrayList<>();
                for (Object t : s.templates) {
                    templates.add(new BulkFailure(((ProjectTemplate) t).template, ((ProjectTemplate) t).name));
                }
                dropdownEditor(labelOf(templates, str(template), str(template)), templates, true,
                        new StateUpdater(template, 0), composer, 0);
                MutableState sample = States.remember(composer, false);
                boolean samples = (Boolean) sample.getValue();
                // samples is this pass's value, so a tap stores its opposite.
                button((samples ? "☑ " : "☐ ") + "Sample data", true, composer, on(() -> sample.setValue(!samples)));
                // Key and name are sent trimmed, and the template by key. The closing
                // BooleanSetter is handed to createProject rather than run here, unlike Cancel
                // below, which closes the form at once.
                new ContentLambda(0, on(() -> vm.createProject(str(key).trim(), str(name).trim(), str(template), samples,
                        new BooleanSetter(adding, 1))), s).invoke(composer, 0);
                button(new ActionButtonContent(2), true, composer, new BooleanSetter(adding, 1));
            });
        } else {
            button(new ResourceContent(14), true, composer, new BooleanSetter(adding, 0));
        }
        if (!s.projects.isEmpty()) {
            LazyColumnKt.LazyColumn(null, new LazyListBuilder(0, vm, s), composer);
        } else {
            // With no projects, placeholder 12 shows while busy or while a project is being
            // created; otherwise 13 shows.
            new ResourceContent(s.busy || s.creatingProject ? 12 : 13).invoke(composer, 0);
        }
    }

    /** My work: a refresh button, then what is assigned to me, mentions me and I watch. */
    public static void myWorkScreen(UiState s, SessionViewModel vm, Composer composer, int changed) {
        if (s.myWork == null) {
            new PlaceholderContent(16).invoke(composer, 0);
            // The effect is keyed "mywork", so it loads once. It does not rerun on later passes
            // while the key stays the same.
            Effects.launched(composer, "mywork", on(vm::loadMyWork));
            return;
        }
        // While refreshing, the button shows another label and is disabled, so refreshes don't
        // overlap.
        button(s.myWorkRefreshing ? new PlaceholderContent(15) : new ResourceContent(10), !s.myWorkRefreshing, composer,
                on(vm::loadMyWork));
        LazyColumnKt.LazyColumn(null, new ActionHandler(s.myWork, 2, vm), composer);
    }

    /** An open project: back, its name, one button per view, then that view. */
    public static void projectScreen(UiState s, SessionViewModel vm, Composer composer, int changed) {
        // Assumes openProject is set, which is the only case in which root chooses this screen.
        Project project = s.openProject;
        // The effect is keyed by the project key, so meta reloads when another project opens, not
        // on every pass.
        Effects.launched(composer, project.key, on(() -> vm.loadProjectMeta(project.key)));
        row(composer, () -> {
            button(new PlaceholderContent(23), true, composer, on(vm::closeProject));
            text(project.key + "  " + project.name, composer);
        });
        row(composer, () -> {
            for (ProjectView view : ProjectView.values()) {
                // Each button is labelled with the enum constant's name.
                button(view.name(), true, composer, on(() -> vm.setProjectView(view)));
            }
        });
        // Keyed by view ordinal, so switching views drops the old view's remembered state.
        group(composer, s.projectView.ordinal(), () -> {
            switch (s.projectView) {
                case BOARD:
                    boardScreen(s, vm, composer, 0);
                    break;
                case BACKLOG:
                    backlogScreen(s, vm, composer, 0);
                    break;
                case ISSUES:
                    projectIssuesScreen(s, vm, composer, 0);
                    break;
                default:
                    // Any view other than the three named ones falls to the sprint report.
                    sprintReportScreen(s, vm, composer, 0);
            }
        });
    }

    /**
     * Search: the TQL field with its suggestions, Search, saved filters (run or delete), save the
     * query as a filter, the issues opened lately; then the results with their export.
     */
    public static void searchScreen(UiState s, SessionViewModel vm, Composer composer, int changed) {
        // The effect has a fixed key, so filters load once each time the screen enters the
        // composition.
        Effects.launched(composer, "filters", on(vm::refreshFilters));
        MutableState pending = States.remember(composer, null);
        MutableState format = States.remember(composer, "");
        // The launcher is remembered with the create-document action. It is handed, with pending
        // and format, to the export row below.
        ProjectState launcher = ProjectState.remember(composer, Intent.ACTION_CREATE_DOCUMENT,
                new ActionHandler(pending, (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())));
        // Every keystroke goes straight to setQuery, so the query lives in the view model's state
        // rather than in a local field.
        TextFieldKt.TextField(s.searchQuery, pick(vm::setQuery), SizeKt.FillWholeMaxWidth, true, null, new PlaceholderContent(17), null,
                new PlaceholderContent(18), null, null, null, true, 1, 1, null, null, composer, 0, 0, 0);
        if (!s.searchSuggestions.isEmpty()) {
            LazyColumnKt.LazyColumn(null, new LazyListBuilder(2, vm, s), composer);
        }
        // The query as it stands when tapped, which may be newer than this pass's.
        button(new ResourceContent(7), !s.busy, composer, on(() -> vm.search(vm.uiState.getValue().searchQuery)));
        ArrayList<BulkFailure> filters = new ArrayList<>();
        for (Object f : s.savedFilters) {
            filters.add(new BulkFailure(((SavedFilter) f).tql, ((SavedFilter) f).name));
        }
        // Option keys are each filter's TQL, so a tap passes the query text to runFilter, not the
        // filter's id.
        SharedComposables.ListSection("Saved filters", "", filters, !s.busy, pick(vm::runFilter), composer, 0);
        row(composer, () -> {
            for (Object f : s.savedFilters) {
                SavedFilter filter = (SavedFilter) f;
                // Only filters marked mine get a delete button.
                if (filter.mine) {
                    button(filter.name + " ×", !s.busy, composer, on(() -> vm.deleteFilter(filter.id)));
                }
            }
        });
        MutableState name = field(composer, "", new PlaceholderContent(25), null);
        // Saves under the typed name, with the query as it stands at tap time.
        button(new PlaceholderContent(24), !s.busy, composer,
                on(() -> vm.saveFilter(str(name), vm.uiState.getValue().searchQuery)));
        LazyColumnKt.LazyColumn(null, new ActionHandler(vm.getRecentKeys(), 8, pick(vm::openIssue)), composer);
        // While busy, the results area shows only a placeholder. The filters and recent issues
        // above are still drawn.
        if (s.busy) {
            new PlaceholderContent(19).invoke(composer, 0);
            return;
        }
        if (s.searchResults == null || s.searchResults.items.isEmpty()) {
            // Null results mean no search has run yet, which shows 20. An empty page shows 22.
            new PlaceholderContent(s.searchResults == null ? 20 : 22).invoke(composer, 0);
            return;
        }
        row(composer, () -> new ExportFormatsContent(vm, launcher, pending, format).invoke(RowScopeInstance.INSTANCE,
                composer, 0));
        LazyColumnKt.LazyColumn(null, new ActionHandler(s.searchResults, 11, vm), composer);
    }

    /**
     * An issue: back, key and summary, description and due date, watch; its type, priority, assignee, points, labels,
     * components and custom fields; its transitions; then comments, checklists, links, and
     * attachments with watchers and history.
     */
    public static void issueScreen(UiState s, SessionViewModel vm, Composer composer, int changed) {
        // Assumes openIssue is set. detail may still be null while loading, and the parts that
        // need it are skipped or disabled.
        Issue issue = s.openIssue;
        IssueDetail detail = s.issueDetail;
        // Keying the whole screen by the hash of the issue key gives each issue fresh remembered
        // fields. Points text or a label draft from one issue does not carry over to the next. The
        // matching end call is the last line.
        composer.startReplaceableGroup(issue.key.hashCode());
        Effects.launched(composer, issue.projectKey, on(() -> vm.loadProjectMeta(issue.projectKey)));
        button(new PlaceholderContent(23), true, composer, on(vm::closeIssue));
        text(issue.key + "  " + issue.summary + " · " + issue.statusName, composer);
        if (!StringsKt.isBlank(issue.descriptionText)) {
            new ResourceContent(20).invoke(composer, 0);
            text(issue.descriptionText, composer);
        }
        if (issue.dueDate != null) {
            new ResourceContent(24).invoke(composer, 0);
            text(issue.dueDate, composer);
        }
        boolean watching = detail != null && detail.isWatching;
        // Disabled until detail loads. A tap requests the opposite of the current watch state.
        button((watching ? "☑ " : "☐ ") + "Watch", detail != null, composer, on(() -> vm.setWatching(!watching)));
        // One flag covers every field editor, so all of them are disabled while any field is
        // saving.
        boolean free = !s.savingField;
        sectionHeader("Type", composer, 0);
        dropdownEditor(labelOf(TaskOptions.types, issue.type, issue.typeName), TaskOptions.types, free,
                new FieldMapLambda(vm, 1), composer, 0);
        sectionHeader("Priority", composer, 0);
        // A null priority becomes "", which labelOf looks up and otherwise shows as blank.
        String priority = issue.priority == null ? "" : issue.priority;
        dropdownEditor(labelOf(TaskOptions.priorities, priority, priority), TaskOptions.priorities, free,
                new FieldMapLambda(vm, 2), composer, 0);
        sectionHeader("Assignee", composer, 0);
        // people puts ("", "Unassigned") first, so a null assignee maps to "" and shows
        // "Unassigned".
        ArrayList<BulkFailure> people = people(s, "Unassigned");
        String assignee = issue.assigneeId == null ? "" : issue.assigneeId;
        dropdownEditor(labelOf(people, assignee, assignee), people, free, new FieldMapLambda(vm, 3), composer, 0);
        // Starts from the stored points, with 3.0 shown as "3". The value is remembered, so later
        // loads of the same issue do not refresh it.
        MutableState points = field(composer, issue.storyPoints == null ? "" : points(issue.storyPoints),
                new ResourceContent(22), null);
        // Sends the raw text without parsing it.
        button(new ActionButtonContent(3), free, composer, on(() -> new FieldMapLambda(vm, 4).invoke(str(points))));
        sectionHeader("Labels", composer, 0);
        List<String> labels = issue.labels;
        row(composer, () -> {
            for (String label : labels) {
                button(label + " ×", free, composer,
                        on(() -> new FieldMapLambda(vm, 5).invoke(CollectionsKt.minus(labels, label))));
            }
        });
        MutableState label = field(composer, "", ComposableSingletons.newLabelLabel, null);
        button(ComposableSingletons.addLabelButtonContent, free, composer, on(() -> {
            // Blank text adds nothing, but the field is cleared either way. The label is trimmed
            // before it is added.
            if (!StringsKt.isBlank(str(label))) {
                new FieldMapLambda(vm, 5).invoke(CollectionsKt.plus(labels, str(label).trim()));
            }
            label.setValue("");
        }));
        if (detail != null) {
            row(composer, () -> {
                for (Object item : s.projectComponents) {
                    ProjectComponent component = (ProjectComponent) item;
                    boolean chosen = detail.components.contains(component.name);
                    button(chosen ? "✓ " + component.name : component.name, free, composer,
                            new FilteredListAction(new FieldMapLambda(vm, 0), !chosen, detail.components, component));
                }
            });
            for (CustomField field : detail.customFields) {
                sectionHeader(field.name, composer, 0);
                // A field missing from custom shows as empty.
                String value = issue.custom.get(field.name);
                customFieldEditor(field, value == null ? "" : value, s.directory, free, new ActionHandler(vm, 1, field),
                        composer, 0);
            }
        }
        row(composer, () -> {
            for (Object item : s.issueTransitions) {
                Transition transition = (Transition) item;
                // Every transition is disabled while any transition runs.
                button(new DebugLabelLambda(transition, 0), !s.transitioning, composer,
                        on(() -> vm.transition(transition.id)));
            }
        });
        // Fixed keys keep each section's remembered drafts apart from the others.
        group(composer, 10, () -> commentsSection(s, vm, composer, 0));
        group(composer, 11, () -> checklistsSection(s, vm, composer, 0));
        group(composer, 18, () -> linksSection(s, vm, composer, 0));
        group(composer, 19, () -> attachmentsSection(s, vm, composer, 0));
        composer.endReplaceableGroup(false);
    }

    /** Comments: each with its 👍 count and, if mine, delete; a new comment that may mention people. */
    public static void commentsSection(UiState s, SessionViewModel vm, Composer composer, int changed) {
        for (Object item : s.issueComments) {
            Comment comment = (Comment) item;
            // Deleted comments are skipped entirely.
            if (comment.deleted) {
                continue;
            }
            int likes = 0;
            for (Reaction reaction : comment.reactions) {
                // Only 👍 reactions count. Reactions of 👍×2, ❤️×1 and 👍×1 give "👍 3".
                likes += reaction.emoji.equals("👍") ? reaction.count : 0;
            }
            String liked = "👍 " + likes;
            text(comment.authorName + ": " + comment.body, composer);
            row(composer, () -> {
                button(liked, true, composer, on(() -> vm.toggleReaction(comment.id, "👍")));
                if (comment.mine) {
                    button(new PlaceholderContent(21), true, composer, on(() -> vm.deleteComment(comment.id)));
                }
            });
        }
        MutableState draft = field(composer, "", new ResourceContent(4), new ResourceContent(5));
        // The list is kept across passes, so picked mentions survive redraws until the comment is
        // posted.
        List<String> mentions = (List<String>) keep(composer, new ArrayList<String>());
        new PlaceholderContent(3).invoke(composer, 0);
        dropdownEditor("@", people(s, null), true, pick(id -> {
            // Appends "@", the person's name from directory and a space to the draft, and records
            // the id.
            draft.setValue(str(draft) + "@" + s.directory.get(id) + " ");
            mentions.add(id);
        }), composer, 0);
        button(new ActionButtonContent(1), !s.postingComment, composer, on(() -> {
            // A copy is sent, so clearing mentions right after does not empty what addComment
            // received.
            vm.addComment(str(draft), new ArrayList<>(mentions));
            draft.setValue("");
            mentions.clear();
        }));
    }

    /** Checklists: each with delete, its items (tap to tick, delete) and a new item; a new checklist. */
    public static void checklistsSection(UiState s, SessionViewModel vm, Composer composer, int changed) {
        // A null checklists page is treated as no checklists.
        List<Checklist> lists = s.issueChecklists == null ? Collections.emptyList() : s.issueChecklists.checklists;
        for (Checklist list : lists) {
            // Keyed by the hash of the checklist id, so each new-item field stays with its own
            // checklist when lists are added or removed.
            group(composer, list.id.hashCode(), () -> {
                row(composer, () -> {
                    text(list.title, composer);
                    button(DELETE, true, composer, on(() -> vm.deleteChecklist(list.id)));
                });
                for (ChecklistItem item : list.items) {
                    row(composer, () -> {
                        button((item.done ? "☑ " : "☐ ") + item.text, true, composer,
                                on(() -> new ActionHandler(vm, 9, item).invoke(!item.done)));
                        button(DELETE, true, composer, on(() -> vm.deleteChecklistItem(item.id)));
                    });
                }
                MutableState text = field(composer, "", null, null);
                button(new ActionButtonContent(0), true, composer, on(() -> {
                    vm.addChecklistItem(list.id, str(text));
                    // The field clears after sending, and the text is not checked for blanks here.
                    text.setValue("");
                }));
            });
        }
        MutableState title = field(composer, "", new PlaceholderContent(29), null);
        button(new ActionButtonContent(1), true, composer, on(() -> {
            vm.createChecklist(str(title));
            title.setValue("");
        }));
    }

    /** The board: a column per status, its cards, each with Move listing its transitions. */
    public static void boardScreen(UiState s, SessionViewModel vm, Composer composer, int changed) {
        Board board = s.board;
        // While loading or missing, the board shows placeholder 10. A loaded board with no columns
        // shows 11 instead.
        if (s.boardLoading || board == null) {
            new PlaceholderContent(10).invoke(composer, 0);
            return;
        }
        if (board.columns.isEmpty()) {
            new PlaceholderContent(11).invoke(composer, 0);
            return;
        }
        row(composer, () -> {
            for (BoardColumn column : board.columns) {
                Layouts.column(composer, null, (columnComposer, columnChanged) -> {
                    text(column.name, composer);
                    for (Issue card : column.issues) {
                        card(card, s, vm, composer);
                    }
                    return Unit.INSTANCE;
                });
            }
        });
    }

    /** A card, which opens its issue, and Move; while its menu is open, its moves. */
    static void card(Issue card, UiState s, SessionViewModel vm, Composer composer) {
        String key = card.key;
        button(key + "  " + card.summary, true, composer, on(() -> vm.openIssue(key)));
        // Move is disabled on every card while any card is moving.
        button("Move", s.movingCardKey == null, composer, on(() -> vm.openCardMenu(key)));
        List moves = (List) s.cardTransitions.get(key);
        // Moves show only for the card whose menu is open, and only once its transitions are in
        // the map.
        if (!key.equals(s.cardMenuKey) || moves == null) {
            return;
        }
        if (moves.isEmpty()) {
            // An empty list shows placeholder 14, and the loop below draws nothing.
            new PlaceholderContent(14).invoke(composer, 0);
        }
        for (Object item : moves) {
            Transition move = (Transition) item;
            button(new DebugLabelLambda(move, 1), s.movingCardKey == null, composer, on(() -> vm.moveCardTo(key, move.id)));
        }
    }

    /** The project's issues: Select, and while selecting, priority and assignee for the ones ticked. */
    public static void projectIssuesScreen(UiState s, SessionViewModel vm, Composer composer, int changed) {
        if (s.projectIssuesLoading || s.projectIssues.isEmpty()) {
            // While loading, the screen shows placeholder 8. A loaded but empty list shows 9.
            new PlaceholderContent(s.projectIssuesLoading ? 8 : 9).invoke(composer, 0);
            return;
        }
        boolean free = !s.bulkBusy;
        button("Select", free, composer, on(vm::toggleSelectMode));
        if (s.selectMode) {
            // The bulk pickers are enabled only when no bulk action runs and at least one key is
            // ticked.
            boolean some = free && !s.selectedKeys.isEmpty();
            // The picker label stays fixed rather than showing a current value, since the ticked
            // issues may differ.
            dropdownEditor("Priority", TaskOptions.priorities, some, new FieldMapLambda(vm, 6), composer, 0);
            dropdownEditor("Assignee", people(s, "Unassigned"), some, new FieldMapLambda(vm, 7), composer, 0);
        }
        LazyColumnKt.LazyColumn(null, new LazyListBuilder(1, vm, s), composer);
    }

    /** Links: each with delete; a new link to an issue key, of a link type. */
    public static void linksSection(UiState s, SessionViewModel vm, Composer composer, int changed) {
        // Links wait for detail, but the add form below shows either way.
        if (s.issueDetail != null) {
            for (IssueLink link : s.issueDetail.links) {
                row(composer, () -> {
                    text(link.linkType + " " + link.key + " " + link.summary + " (" + link.statusName + ")", composer);
                    button(DELETE, true, composer, on(() -> vm.deleteLink(link.id)));
                });
            }
        }
        new ResourceContent(2).invoke(composer, 0);
        MutableState target = field(composer, "", new ResourceContent(3), null);
        MutableState type = States.remember(composer, "");
        ArrayList<BulkFailure> types = new ArrayList<>();
        for (Object item : s.linkTypes) {
            types.add(new BulkFailure(((LinkType) item).key, ((LinkType) item).outward));
        }
        // Until a type is picked, the first loaded type is shown and sent. With no types loaded,
        // "" is used.
        String chosen = str(type).isEmpty() && !types.isEmpty() ? types.get(0).key : str(type);
        dropdownEditor(labelOf(types, chosen, chosen), types, true, new StateUpdater(type, 0), composer, 0);
        // The target is trimmed, and the type sent is the one shown.
        button(new ActionButtonContent(4), !s.savingField, composer, on(() -> vm.addLink(str(target).trim(), chosen)));
    }

    /** Attachments (tap to open, delete; add one), the watchers, and the history. */
    public static void attachmentsSection(UiState s, SessionViewModel vm, Composer composer, int changed) {
        // Context and picker are taken before the null return, so slot order is the same whether
        // or not detail has loaded.
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        ProjectState picker = ProjectState.remember(composer, Intent.ACTION_GET_CONTENT, new ActionHandler(context, 4, vm));
        IssueDetail detail = s.issueDetail;
        if (detail == null) {
            return;
        }
        for (Attachment attachment : detail.attachments) {
            row(composer, () -> {
                // Size is printed as a raw byte count. All downloads are off while any download
                // runs.
                button(attachment.name + " (" + attachment.sizeBytes + ")", s.downloadingAttachmentId == null, composer,
                        on(() -> vm.downloadAttachment(attachment, new ActionHandler(context, 7, attachment))));
                button(DELETE, true, composer, on(() -> vm.deleteAttachment(attachment.id)));
            });
        }
        if (s.uploadingAttachment) {
            new ResourceContent(28).invoke(composer, 0);
        } else {
            button(new ActionButtonContent(0), true, composer, on(() -> picker.launch("*/*")));
        }
        for (String watcher : detail.watchers) {
            // A watcher with no directory entry shows as a raw id.
            text("👁 " + s.directory.getOrDefault(watcher, watcher), composer);
        }
        for (Object item : s.issueHistory) {
            HistoryEntry entry = (HistoryEntry) item;
            text(entry.field + ": " + shownValue(entry.fromDisplay, entry.fromValue) + " → " + shownValue(entry.toDisplay, entry.toValue),
                    composer);
        }
    }

    private static String shownValue(String display, String value) {
        // Display text wins, then the raw value, then a dash. (null, "3") gives "3", and (null,
        // null) gives "—".
        return display != null ? display : value != null ? value : "—";
    }

    /** Alerts: Mark all read, then the notifications, which open their issue. */
    public static void notificationsScreen(UiState s, SessionViewModel vm, Composer composer, int changed) {
        NotificationPage page = s.notifications;
        if (page == null) {
            new PlaceholderContent(26).invoke(composer, 0);
            // Works like My work: a placeholder, plus a one-off load keyed "alerts".
            Effects.launched(composer, "alerts", on(vm::loadNotifications));
            return;
        }
        if (page.items.isEmpty()) {
            // An empty page shows placeholder 27, and no Mark all read button.
            new PlaceholderContent(27).invoke(composer, 0);
            return;
        }
        button("Mark all read", page.unreadCount > 0, composer, on(vm::markAllRead));
        LazyColumnKt.LazyColumn(null, new ActionHandler(page, 10, vm), composer);
    }

    /** Create issue: the form, over the chosen project's components, fields and people, and Create issue. */
    public static void createIssueScreen(UiState s, SessionViewModel vm, Composer composer, int changed) {
        new ResourceContent(27).invoke(composer, 0);
        MutableState project = States.remember(composer, "");
        MutableState title = States.remember(composer, "");
        MutableState description = States.remember(composer, "");
        MutableState type = States.remember(composer, "task");
        MutableState priority = States.remember(composer, "");
        MutableState assignee = States.remember(composer, "");
        MutableState points = States.remember(composer, "");
        MutableState due = States.remember(composer, "");
        MutableState newLabel = States.remember(composer, "");
        // These use keep, not remember, because they are collections the editor changes in place,
        // and the same objects must persist.
        MutableItemList labels = (MutableItemList) keep(composer, new MutableItemList());
        MutableItemList components = (MutableItemList) keep(composer, new MutableItemList());
        FieldValues values = (FieldValues) keep(composer, new FieldValues());
        String key = str(project);
        // The effect is keyed by the project key. It runs on the first pass with "", clearing but
        // loading nothing, and again whenever another project is picked.
        Effects.launched(composer, key, on(() -> {
            values.clear(); // another project's custom values and components don't carry over
            components.clear();
            if (!key.isEmpty()) {
                vm.loadProjectMeta(key);
            }
        }));
        ArrayList<BulkFailure> projects = new ArrayList<>();
        for (Object p : s.projects) {
            projects.add(new BulkFailure(((Project) p).key, ((Project) p).name));
        }
        // Components and custom fields stay empty until a project is chosen.
        new TaskEditorContent(projects, s, project, title, description, type, priority, people(s, "Unassigned"), assignee,
                labels, key.isEmpty() ? Collections.emptyList() : s.projectComponents,
                key.isEmpty() ? Collections.emptyList() : s.projectCustomFields, points, due, newLabel, components, values)
                .invoke(EmptyModifier.INSTANCE, composer, 0);
        new ContentLambda(1, on(() -> vm.createIssue(key, str(title).trim(), str(type), orNull(description),
                orNull(priority), orNull(assignee), StringsKt.toDoubleOrNull(str(points)), orNull(due), (List) labels,
                (List) components, (Map) values)), s).invoke(composer, 0);
        if (s.creatingIssue) {
            new ResourceContent(28).invoke(composer, 0);
        }
    }

    /** Sprint report: the sprint and its completion, then each bucket with its count, points and issues. */
    public static void sprintReportScreen(UiState s, SessionViewModel vm, Composer composer, int changed) {
        SprintReport report = s.sprintReport;
        if (s.sprintReportLoading || report == null) {
            // While loading, the report shows placeholder 1. A finished load with no report shows
            // 2.
            new PlaceholderContent(s.sprintReportLoading ? 1 : 2).invoke(composer, 0);
            return;
        }
        // Shows the sprint name, then completion rate and points completion, both as percentages.
        text(report.sprint.name + " · " + report.completionRatePct + "% · " + report.pointsCompletionPct + "%", composer);
        SprintMetric[] metrics = {report.committed, report.completed, report.carryover, report.added, report.removed};
        LazyColumnKt.LazyColumn(null, scope -> {
            int i = 0;
            for (Map.Entry<String, List<Issue>> bucket : report.issues.entrySet()) {
                // Buckets are paired with metrics by position. report.issues must therefore
                // iterate in the order committed, completed, carryover, added, removed, with at
                // most five entries, or i runs past the array.
                SprintMetric metric = metrics[i++];
                // A title looks like "completed 4 · 13" for a count of 4 and 13.0 points. The
                // bucket key keeps each section's item keys distinct.
                searchResultList((LazyListScope) scope, bucket.getKey() + " " + metric.count + " · " + points(metric.points),
                        bucket.getValue(), "—", vm);
            }
            return Unit.INSTANCE;
        }, composer);
    }

    /** People: a search field, then each person found with their email. */
    public static void peopleScreen(UiState s, SessionViewModel vm, Composer composer, int changed) {
        MutableState query = States.remember(composer, "");
        // Loads everyone once, with an empty query.
        Effects.launched(composer, "people", on(() -> vm.searchPeople("")));
        // Each keystroke stores the text and searches with it at once.
        textField(str(query), true, pick(q -> {
            query.setValue(q);
            vm.searchPeople(q);
        }), new PlaceholderContent(13), null, composer);
        if (s.busy) {
            // The busy placeholder shows above the people already listed, which remain visible.
            new PlaceholderContent(12).invoke(composer, 0);
        }
        for (Object user : s.orgUsers) {
            text(((DirectoryUser) user).displayName + " <" + ((DirectoryUser) user).email + ">", composer);
        }
    }

    /** Two floats in one long: a in the high half, b in the low half. */
    public static long packFloats(float a, float b) {
        // The mask stops b's sign bit from spreading into the high half. Without it, a negative
        // b's int bits would widen to all ones there. a=1f, b=0f gives 0x3F80000000000000.
        return ((long) Float.floatToRawIntBits(a) << 32) | (Float.floatToRawIntBits(b) & 0xFFFFFFFFL);
    }

    /**
     * One decimal place: the whole part of value·10 toward zero, plus one when the dropped part is at
     * least 0.5. 4 gives "4.0", 2.25 gives "2.3", -1.26 gives "-1.2".
     */
    public static String formatFloat(float value) {
        float shifted = value * 10f;
        // The int cast truncates toward zero: 1.34 gives 13.4, whole 13, remainder 0.4 under 0.5,
        // so the result is "1.3". Negatives round toward zero unless the remainder reaches 0.5,
        // which can't happen for them.
        int whole = (int) shifted;
        return String.valueOf((shifted - whole >= 0.5f ? whole + 1 : whole) / 10f);
    }

    /** The index of value among the first size keys, or its insertion point as ~index. */
    public static int binarySearch(int size, int value, int[] keys) {
        // The first size entries must be in ascending order. With keys {2, 5, 9} and size 3, 5
        // gives 1, while 6 gives -3, which is ~2.
        return Arrays.binarySearch(keys, 0, size, value);
    }

    /** A colour from its ARGB bits, in the packed form the library uses. */
    public static long toColor(long argb) {
        // Only the low 32 bits are kept, moved to the high half, with the low half left zero.
        // 0xFF000000 gives 0xFF00000000000000.
        return (argb & 0xFFFFFFFFL) << 32;
    }
}
