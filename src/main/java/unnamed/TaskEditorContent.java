/*
 * Draws an issue form as one column of editors bound to MutableState holders and lists captured at
 * construction. From top to bottom it shows a project picker, title and description fields, and
 * type and priority pickers. Next come an assignee picker when there are at least two assignees, a
 * row with summary and details fields, and a label input row with an add button and label chips.
 * It ends with a components section when components exist and one editor per custom field. Each
 * picker finds its shown label by a first-match search of its options by key, with fallback text
 * when nothing matches. Every callback is remembered and rebuilt only when the state it depends on
 * changes or nothing is remembered yet, and the pickers and custom field editors receive
 * !uiState.creatingIssue as their enabled flag.
 */
package unnamed;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.SizeKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TaskEditorContent implements Function3 {

    /**
     * Project options; each entry is cast to BulkFailure, whose key is compared with
     * selectedProjectKey and whose label names the project in the picker.
     */
    public final ArrayList projects;

    public final UiState uiState;

    /**
     * Holds the chosen project key as a String; a blank value makes the picker show a prompt.
     */
    public final MutableState selectedProjectKey;

    public final MutableState titleText;

    public final MutableState descriptionText;

    /**
     * Key of the chosen type, matched against TaskOptions.types; an unmatched key shows Task.
     */
    public final MutableState typeKey;

    /**
     * Key of the chosen priority, matched against TaskOptions.priorities; an unmatched key shows
     * None.
     */
    public final MutableState priorityKey;

    /**
     * Assignee options as BulkFailure entries; with one entry or none, the assignee section is
     * left out entirely.
     */
    public final ArrayList assignees;

    public final MutableState assigneeKey;

    /**
     * Labels handed to the add-label action and to the chip list, which is drawn only when this
     * list is not empty.
     */
    public final MutableItemList labels;

    /**
     * Component options; an empty list drops the whole components section, including its spacer
     * and header.
     */
    public final List components;

    /**
     * CustomField entries, each given a spacer, a header and an editor in list order.
     */
    public final List customFields;

    public final MutableState summaryText;

    public final MutableState detailsText;

    /**
     * Text of the label being typed; both its field updater and the add action are rebuilt when
     * this state changes.
     */
    public final MutableState newLabelText;

    /**
     * Passed with components to ComponentsContent for the components flow row.
     */
    public final MutableItemList componentsState;

    /**
     * Custom field values looked up by field name; a name with no value is shown as empty text.
     */
    public final FieldValues fieldValues;

    /**
     * Only stores references; nothing is read until invoke runs.
     */
    public TaskEditorContent(ArrayList arrayList, UiState uiState, MutableState state, MutableState state2, MutableState state3, MutableState state4, MutableState state5, ArrayList arrayList2, MutableState state6, MutableItemList mutableItemList, List list, List list2, MutableState state7, MutableState state8, MutableState state9, MutableItemList mutableItemList2, FieldValues fieldValues) {
        this.projects = arrayList;
        this.uiState = uiState;
        this.selectedProjectKey = state;
        this.titleText = state2;
        this.descriptionText = state3;
        this.typeKey = state4;
        this.priorityKey = state5;
        this.assignees = arrayList2;
        this.assigneeKey = state6;
        this.labels = mutableItemList;
        this.components = list;
        this.customFields = list2;
        this.summaryText = state7;
        this.detailsText = state8;
        this.newLabelText = state9;
        this.componentsState = mutableItemList2;
        this.fieldValues = fieldValues;
    }

    @Override
    public final Object invoke(Object a0, Object a1, Object a2) {
        // a0 is the modifier for the outer column, a1 the composer and a2 the change flags.
        Modifier modifier = (Modifier) a0;
        Composer composer = (Composer) a1;
        int intValue = (Integer) a2;

        int i = intValue;

        // When bits 1 and 2 of the incoming flags are both clear, the modifier's change state is
        // unknown. It is asked here and recorded as 4 when changed or 2 when not.
        if ((intValue & 6) == 0) {
            i |= composer.changed(modifier) ? 4 : 2;
        }

        // Example: flags 16 with an unchanged modifier become 18, and 18 & 0x13 = 18, so a
        // skipping composer skips everything. A changed modifier gives 20, and 20 & 0x13 = 16, so
        // the form is drawn.
        if ((i & 0x13) == 18 && composer.isSkipping()) {

            composer.skipToGroupEnd();

        } else {

            // Opens the outer column node; the same create-or-reuse sequence is repeated for both
            // rows below.
            ColumnMeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(ComposeConstants.CENTER, Alignments.CENTER_START, composer, 0);

            int compositeKeyHash = composer.compositeKeyHash;
            CompositionLocalMap localMap = composer.currentCompositionLocalScope();

            Modifier materialized = ComposeConstants.materialize(composer, modifier);

            NodeConstructor function0 = ComposeUiNode.Constructor;

            composer.startReusableNode();

            // A new node is created only on an inserting pass; otherwise the existing one is
            // reused, and the setters below update it.
            if (composer.inserting) {
                composer.createNode(function0);
            } else {
                composer.useNode();
            }

            Updater.set(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy);

            Updater.set(composer, ComposeUiNode.SetCompositionLocalMap, localMap);

            NodeSetter function2 = ComposeUiNode.SetCompositeKeyHash;

            // The key hash is written when inserting or when the remembered hash no longer equals
            // the current one, so an unchanged node is left alone.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {

                NodeUpdaters.updateCompositeKey(compositeKeyHash, composer, compositeKeyHash, function2);

            }

            Updater.set(composer, ComposeUiNode.SetModifier, materialized);

            TaskFormComponents.sectionHeader("Project", composer, 6);

            ArrayList projects = this.projects;
            int projectCount = projects.size();
            int projectIndex = 0;
            MutableState selectedProjectKey = this.selectedProjectKey;
            // Reused as the search result for the project, type and priority lookups; each loop
            // leaves it null when nothing matches.
            Object vertical;
            // Linear search in list order that stops at the first key equal to the stored one.
            // Example: keys P1, P2, P3 with P2 stored stop after two reads, holding P2.
            do {
                if (projectIndex >= projectCount) {
                    vertical = null;
                    break;
                }
                vertical = projects.get(projectIndex);
                projectIndex++;
            } while (!Intrinsics.areEqual(((BulkFailure) vertical).key, selectedProjectKey.getValue()));

            BulkFailure projectByKey = (BulkFailure) vertical;

            // Without a known project label, show the stored key, or a prompt if it is blank.
            String projectLabel;
            if (projectByKey == null || (projectLabel = (String) projectByKey.label) == null) {
                projectLabel = (String) selectedProjectKey.getValue();
                // isBlank covers both empty and whitespace-only keys, so either one shows the
                // prompt, while any other unmatched key is shown as it is.
                if (StringsKt.isBlank(projectLabel)) {
                    projectLabel = "Select a project";
                }
            }

            UiState uiState = this.uiState;
            // Shared by the four pickers and every custom field editor below, so all of them
            // follow creatingIssue together.
            boolean enabled = !uiState.creatingIssue;
            boolean projectChanged = composer.changed(selectedProjectKey);
            Object projectAction = composer.rememberedValue();
            EmptySlot empty = Composers.EMPTY;
            // Each updater is remembered and rebuilt only when its own state object changes or the
            // slot is still empty; the same pattern repeats for every field below.
            if (projectChanged || projectAction == empty) {
                projectAction = new StateUpdater(selectedProjectKey, 6);
                composer.updateRememberedValue(projectAction);
            }

            // The whole project list is the option set, and projectLabel is the shown value.
            TaskFormComponents.dropdownEditor(projectLabel, projects, enabled, (Function1) projectAction, composer, 0);

            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            // A 10-unit spacer separates each section from the next.
            SpacerKt.Spacer(composer, SizeKt.height(emptyModifier, 10.0F));

            MutableState titleState = this.titleText;
            String titleText = (String) titleState.getValue();
            FillElement fillWidth = SizeKt.FillWholeMaxWidth;
            boolean titleChanged = composer.changed(titleState);
            Object titleAction = composer.rememberedValue();
            if (titleChanged || titleAction == empty) {
                titleAction = new StateUpdater(titleState, 7);
                composer.updateRememberedValue(titleAction);
            }

            // The title field fills the width and, unlike the description field, also shows a
            // placeholder.
            TextFieldKt.TextField(titleText, (Function1) titleAction, fillWidth, false, null, ComposableSingletons.titleLabel, ComposableSingletons.titlePlaceholder, null, null,
                    null, null, false,
                    0, 1, null, null, composer,
                    14156160, 805306368, 7864120);

            SpacerKt.Spacer(composer, SizeKt.height(emptyModifier, 10.0F));

            MutableState descriptionState = this.descriptionText;
            String descriptionText = (String) descriptionState.getValue();
            boolean descriptionChanged = composer.changed(descriptionState);
            Object descriptionAction = composer.rememberedValue();
            if (descriptionChanged || descriptionAction == empty) {
                descriptionAction = new StateUpdater(descriptionState, 8);
                composer.updateRememberedValue(descriptionAction);
            }

            // The description field fills the width and carries only a label.
            TextFieldKt.TextField(descriptionText, (Function1) descriptionAction, fillWidth, false, null, ComposableSingletons.descriptionLabel,
                    null, null, null, null,
                    null, false, 0,
                    3, null, null, composer,
                    1573248, 805306368, 7864248);

            SpacerKt.Spacer(composer, SizeKt.height(emptyModifier, 10.0F));

            TaskFormComponents.sectionHeader("Type", composer, 6);

            // Type lookup over TaskOptions.types, using the same first-match rule as the project
            // search.
            Iterator it2 = TaskOptions.types.iterator();
            MutableState typeKey;
            do {
                boolean hasNext = it2.hasNext();
                typeKey = this.typeKey;
                if (!hasNext) {
                    vertical = null;
                    break;
                }
                vertical = it2.next();
            } while (!Intrinsics.areEqual(((BulkFailure) vertical).key, typeKey.getValue()));

            BulkFailure bulkFailure2 = (BulkFailure) vertical;

            String str2;
            // A type with no match or with a null label shows Task instead.
            if (bulkFailure2 == null || (str2 = (String) bulkFailure2.label) == null) {
                str2 = "Task";
            }

            List r8 = TaskOptions.types;
            boolean typeChanged = composer.changed(typeKey);
            Object typeAction = composer.rememberedValue();
            if (typeChanged || typeAction == empty) {
                typeAction = new StateUpdater(typeKey, 9);
                composer.updateRememberedValue(typeAction);
            }

            TaskFormComponents.dropdownEditor(str2, r8, enabled, (Function1) typeAction, composer, 0);

            SpacerKt.Spacer(composer, SizeKt.height(emptyModifier, 10.0F));

            TaskFormComponents.sectionHeader("Priority", composer, 6);

            // Priority lookup mirrors the type lookup and falls back to None.
            Iterator it3 = TaskOptions.priorities.iterator();
            MutableState priorityKey;
            do {
                boolean hasNext = it3.hasNext();
                priorityKey = this.priorityKey;
                if (!hasNext) {
                    vertical = null;
                    break;
                }
                vertical = it3.next();
            } while (!Intrinsics.areEqual(((BulkFailure) vertical).key, priorityKey.getValue()));
            BulkFailure bulkFailure = (BulkFailure) vertical;

            String str3;
            if (bulkFailure == null || (str3 = (String) bulkFailure.label) == null) {
                str3 = "None";
            }

            List priorities = TaskOptions.priorities;
            boolean priorityChanged = composer.changed(priorityKey);
            Object priorityAction = composer.rememberedValue();
            if (priorityChanged || priorityAction == empty) {
                priorityAction = new StateUpdater(priorityKey, 10);
                composer.updateRememberedValue(priorityAction);
            }

            TaskFormComponents.dropdownEditor(str3, priorities, enabled, (Function1) priorityAction, composer, 0);

            ArrayList assignees = this.assignees;
            // The assignee picker only appears when there is more than one choice.
            if (assignees.size() > 1) {
                // Each branch opens its own keyed replaceable group and closes it with false; the
                // else group holds nothing.
                composer.startReplaceableGroup(626853881);
                SpacerKt.Spacer(composer, SizeKt.height(emptyModifier, 10.0F));

                TaskFormComponents.sectionHeader("Assignee", composer, 6);

                int assigneeCount = assignees.size();
                int assigneeIndex = 0;
                Object matchedAssignee = null;
                MutableState assigneeKey;
                // assigneeKey is reread on each turn, and matchedAssignee stays null unless some
                // key matches. Example: with assignees A and B and stored key C, the label falls
                // back to Unassigned.
                while (true) {
                    assigneeKey = this.assigneeKey;
                    if (assigneeIndex >= assigneeCount) {
                        break;
                    }
                    Object candidate = assignees.get(assigneeIndex);
                    assigneeIndex++;
                    if (Intrinsics.areEqual(((BulkFailure) candidate).key, assigneeKey.getValue())) {
                        matchedAssignee = candidate;
                        break;
                    }
                }

                BulkFailure assigneeLabel = (BulkFailure) matchedAssignee;

                String str4;
                if (assigneeLabel == null || (str4 = (String) assigneeLabel.label) == null) {
                    str4 = "Unassigned";
                }

                boolean assigneeChanged = composer.changed(assigneeKey);
                Object assigneeAction = composer.rememberedValue();
                if (assigneeChanged || assigneeAction == empty) {
                    assigneeAction = new StateUpdater(assigneeKey, 11);
                    composer.updateRememberedValue(assigneeAction);
                }
                TaskFormComponents.dropdownEditor(str4, assignees, enabled, (Function1) assigneeAction, composer, 0);
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(627228671);
                composer.endReplaceableGroup(false);
            }

            SpacerKt.Spacer(composer, SizeKt.height(emptyModifier, 10.0F));

            // Row with 10-unit gaps that holds the summary and details fields side by side.
            RowMeasurePolicy r11 = RowKt.rowMeasurePolicy(new SpacedArrangement(10.0F), Alignments.START, composer, 6);

            int r12 = composer.compositeKeyHash;
            CompositionLocalMap r13 = composer.currentCompositionLocalScope();
            Modifier rowModifier = ComposeConstants.materialize(composer, emptyModifier);

            NodeConstructor rowConstructor = ComposeUiNode.Constructor;

            composer.startReusableNode();

            if (composer.inserting) {
                composer.createNode(rowConstructor);
            } else {
                composer.useNode();
            }

            NodeSetter setMeasurePolicy = ComposeUiNode.SetMeasurePolicy;
            Updater.set(composer, setMeasurePolicy, r11);

            NodeSetter setLocalMap = ComposeUiNode.SetCompositionLocalMap;
            Updater.set(composer, setLocalMap, r13);

            NodeSetter setKeyHash = ComposeUiNode.SetCompositeKeyHash;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), r12)) {
                NodeUpdaters.updateCompositeKey(r12, composer, r12, setKeyHash);
            }

            NodeSetter setModifier = ComposeUiNode.SetModifier;
            Updater.set(composer, setModifier, rowModifier);

            MutableState summaryState = this.summaryText;
            String summaryText = (String) summaryState.getValue();
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // Weights split the row: summary gets 1.0 of 2.4 parts, about 42 percent, and details
            // gets 1.4 of 2.4, about 58 percent.
            Modifier summaryModifier = rowScope.weight(emptyModifier, 1.0F);
            // Only the summary field passes keyboard settings; the details field passes null in
            // that position.
            KeyboardSettings keyboardSettings = new KeyboardSettings(0, 123);
            boolean summaryChanged = composer.changed(summaryState);
            Object summaryAction = composer.rememberedValue();
            if (summaryChanged || summaryAction == empty) {
                summaryAction = new StateUpdater(summaryState, 12);
                composer.updateRememberedValue(summaryAction);
            }

            TextFieldKt.TextField(summaryText, (Function1) summaryAction, summaryModifier, false, null, ComposableSingletons.summaryLabel, null, null, null, keyboardSettings,
                    null, true,
                    0, 0, null, null, composer,
                    1572864, 12779520, 8224696);

            MutableState detailsState = this.detailsText;
            String detailsText = (String) detailsState.getValue();
            Modifier detailsModifier = rowScope.weight(emptyModifier, 1.4F);
            boolean detailsChanged = composer.changed(detailsState);
            Object detailsAction = composer.rememberedValue();
            if (detailsChanged || detailsAction == empty) {
                detailsAction = new StateUpdater(detailsState, 13);
                composer.updateRememberedValue(detailsAction);
            }

            TextFieldKt.TextField(detailsText, (Function1) detailsAction, detailsModifier, false, null, ComposableSingletons.detailsLabel, null, null, null, null,
                    null, true,
                    0, 0, null, null, composer,
                    1572864, 12582912, 8257464);

            // Calls with true match the three startReusableNode calls (outer column, summary row,
            // label row); calls with false close groups opened by startReplaceableGroup.
            composer.endReplaceableGroup(true);

            SpacerKt.Spacer(composer, SizeKt.height(emptyModifier, 10.0F));

            TaskFormComponents.sectionHeader("Labels", composer, 6);

            VerticalAlignment labels2 = Alignments.START_VERTICAL;

            // Label input row, where the text field takes the spare width and the add button
            // follows it.
            RowMeasurePolicy r11$iv = RowKt.rowMeasurePolicy(ComposeConstants.SPACE_BETWEEN, labels2, composer, 48);

            int r12$iv = composer.compositeKeyHash;
            CompositionLocalMap r13$iv = composer.currentCompositionLocalScope();

            Modifier labelRowModifier = ComposeConstants.materialize(composer, emptyModifier);

            composer.startReusableNode();

            if (composer.inserting) {
                // The constructor and setters fetched for the summary row are reused for this row.
                composer.createNode(rowConstructor);

            } else {
                composer.useNode();
            }

            Updater.set(composer, setMeasurePolicy, r11$iv);

            Updater.set(composer, setLocalMap, r13$iv);

            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), r12$iv)) {
                NodeUpdaters.updateCompositeKey(r12$iv, composer, r12$iv, setKeyHash);
            }

            Updater.set(composer, setModifier, labelRowModifier);

            MutableState newLabelState = this.newLabelText;
            String str5 = (String) newLabelState.getValue();

            Modifier r29 = rowScope.weight(emptyModifier, 1.0F);

            boolean newLabelChanged = composer.changed(newLabelState);
            Object newLabelAction = composer.rememberedValue();
            if (newLabelChanged || newLabelAction == empty) {
                newLabelAction = new StateUpdater(newLabelState, 14);
                composer.updateRememberedValue(newLabelAction);
            }

            TextFieldKt.TextField(str5, (Function1) newLabelAction, r29, false, null, ComposableSingletons.newLabelLabel, null, null, null, null,
                    null, true,
                    0, 0, null, null, composer,
                    1572864, 12582912, 8257464);

            // The add action is rebuilt only when newLabelState changes; labels3 is the same list
            // for the whole life of this instance.
            boolean addChanged = composer.changed(newLabelState);
            Object objAddLabelActionTaskConfiguration = composer.rememberedValue();
            MutableItemList labels3 = this.labels;
            if (addChanged || objAddLabelActionTaskConfiguration == empty) {
                objAddLabelActionTaskConfiguration = new AddLabelAction(labels3, 4, newLabelState);
                composer.updateRememberedValue(objAddLabelActionTaskConfiguration);
            }

            ActionButtonKt.ActionButton((Function0) objAddLabelActionTaskConfiguration, null, false, null, null, null, ComposableSingletons.addLabelButtonContent, composer,
                    805306368, 510);

            composer.endReplaceableGroup(true);

            // Chips appear only once at least one label exists.
            if (!labels3.isEmpty()) {
                composer.startReplaceableGroup(628753158);
                // Label chips wrap across lines with 6 units between them and are drawn by a
                // remembered LabelsContent lambda.
                FlowRowKt.FlowRow(null, new SpacedArrangement(6.0F), null, 0, 0, null, ComposableSingletons.rememberComposableLambda(831640122, new LabelsContent(2, labels3), composer), composer, 1572912, 61);

                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(629176959);
                composer.endReplaceableGroup(false);
            }

            Collection components = this.components;
            if (!components.isEmpty()) {
                composer.startReplaceableGroup(629301052);
                SpacerKt.Spacer(composer, SizeKt.height(emptyModifier, 10.0F));

                TaskFormComponents.sectionHeader("Components", composer, 6);

                // The flow row puts 6 units between items, which are built by a remembered
                // ComponentsContent lambda.
                FlowRowKt.FlowRow(null, new SpacedArrangement(6.0F), null, 0, 0, null, ComposableSingletons.rememberComposableLambda(-1953305349, new ComponentsContent(components, 2, this.componentsState), composer), composer, 1572912, 61);

                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(630011231);
                composer.endReplaceableGroup(false);
            }
            // One group wraps all custom field editors and closes after the loop, whatever the
            // field count.
            composer.startReplaceableGroup(158872799);
            for (CustomField property0$iv$iv : (List<CustomField>) this.customFields) {

                // Example: a required field named Severity gets the header Severity *, while an
                // optional field gets just its name.
                SpacerKt.Spacer(composer, SizeKt.height(emptyModifier, 10.0F));

                // Required fields are marked with an asterisk.
                TaskFormComponents.sectionHeader(property0$iv$iv.name.concat(property0$iv$iv.required ? " *" : ""), composer, 0);

                String resolveUDID0 = property0$iv$iv.name;
                FieldValues fieldValues = this.fieldValues;
                String r8$iv = (String) fieldValues.get(resolveUDID0);

                // A field absent from fieldValues is edited from empty text rather than null.
                if (r8$iv == null) {
                    r8$iv = "";

                }

                // The full directory map from uiState goes to every field editor.
                Map field = uiState.directory;
                // The field's handler depends only on the CustomField instance, so a changed value
                // alone does not rebuild it.
                boolean fieldChanged = composer.changedInstance(property0$iv$iv);
                Object property1$iv$iv = composer.rememberedValue();
                if (fieldChanged || property1$iv$iv == empty) {
                    property1$iv$iv = new ActionHandler(fieldValues, 6, property0$iv$iv);
                    composer.updateRememberedValue(property1$iv$iv);
                }

                TaskFormComponents.customFieldEditor(property0$iv$iv, r8$iv, field,
                        enabled, (Function1) property1$iv$iv, composer, 8);
            }
            // Closes the custom field group, then closes the outer column with true.
            composer.endReplaceableGroup(false);
            composer.endReplaceableGroup(true);
        }
        return Unit.INSTANCE;
    }
}
