/*
 * Composable content that draws one Button per export format, csv first and then json. Each button
 * gets a label from a FormatLabelContent lambda and a remembered FormatItemAction as its action.
 * That action holds the view model, the format string, both MutableStates and the project state.
 * It is rebuilt only when the view model, the format or the project state changes, or when nothing
 * has been remembered yet.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ExportFormatsContent implements Function3 {

    public final SessionViewModel owner;

    public final ProjectState projectState;

    public final MutableState selectedFormat;

    public final MutableState formatState;

    public ExportFormatsContent(SessionViewModel sessionViewModel, ProjectState projectState, MutableState state, MutableState state2) {
        this.owner = sessionViewModel;
        this.projectState = projectState;
        this.selectedFormat = state;
        this.formatState = state2;
    }

    @Override
    public final Object invoke(Object a0, Object a1, Object a2) {
        Composer composer = (Composer) a1;
        int intValue = (Integer) a2;

        // Only flag bits 0 and 4 are tested: 16 (bit 4 set, bit 0 clear) with a skipping composer
        // skips the group, while 0 or 17 draws the buttons.
        if ((intValue & 0x11) == 16 && composer.isSkipping()) {

            composer.skipToGroupEnd();

        } else {
            // One button per export format.
            for (String str : (List<String>) CollectionsKt.listOf(new String[]{"csv", "json"})) {
                // The label lambda is remembered under a fixed key and wraps the current format
                // string.
                ComposableLambda composables2 = ComposableSingletons.rememberComposableLambda(1167173088, new FormatLabelContent(0, str), composer);
                SessionViewModel owner = this.owner;
                // The | operators evaluate every changed check, so each one runs on every pass
                // even when an earlier one is already true.
                boolean changedInstance2 = composer.changedInstance(owner) | composer.changed(str);
                ProjectState projectState = this.projectState;
                boolean b = changedInstance2 | composer.changedInstance(projectState);
                Object obj = composer.rememberedValue();
                if (b || obj == Composers.EMPTY) {

                    obj = new FormatItemAction(owner, str, this.selectedFormat, projectState, this.formatState);

                    composer.updateRememberedValue(obj);
                }

                ButtonKt.Button(composables2, (Function0) obj, null, false, null, null, composer, 6, 508);

            }
        }
        return Unit.INSTANCE;
    }
}
