package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable callback that draws one task-form section, chosen by caseIndex, with the stored state
 * and view model. Every path returns Unit.INSTANCE, whichever section ran.
 */
public final class SwitchActionLambda implements Function2 {

    public final UiState formState;

    public final SessionViewModel owner;

    public final int caseIndex;

    /**
     * The fourth argument picks the section; the third is accepted but never stored. The index is
     * fixed for the lifetime of the instance.
     */
    public SwitchActionLambda(UiState uiState, SessionViewModel sessionViewModel, int i, int n) {
        this.caseIndex = n;
        this.formState = uiState;
        this.owner = sessionViewModel;
    }

    @Override
    public final Object invoke(Object a0, Object a1) {
        // Only the first argument is read, as the Composer; the second is ignored.
        Composer composer = (Composer) a0;

        // Re-runs the matching form section with the same state and view model.
        switch (this.caseIndex) {
            // Several indexes share a section: 1–2 call formSection1, 4–5 formSection4, 7–8
            // formSection7, 12–14 formSection12, 15–17 formSection15, 20–22 formSection20 and
            // 24–26 formSection24. Changing one of those sections changes every index that maps to
            // it.
            case 0: 
                TaskFormComponents.formSection0(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 1: 
                TaskFormComponents.formSection1(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 2: 
                TaskFormComponents.formSection1(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 3: 
                TaskFormComponents.formSection3(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 4: 
                TaskFormComponents.formSection4(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 5: 
                TaskFormComponents.formSection4(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 6: 
                TaskFormComponents.formSection6(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 7: 
                TaskFormComponents.formSection7(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 8: 
                TaskFormComponents.formSection7(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 9: 
                TaskFormComponents.formSection9(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 10: 
                TaskFormComponents.formSection10(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 11: 
                TaskFormComponents.formSection11(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 12: 
                TaskFormComponents.formSection12(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 13: 
                TaskFormComponents.formSection12(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 14: 
                TaskFormComponents.formSection12(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 15: 
                TaskFormComponents.formSection15(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 16: 
                TaskFormComponents.formSection15(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 17: 
                TaskFormComponents.formSection15(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 18: 
                TaskFormComponents.formSection18(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 19: 
                TaskFormComponents.formSection19(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 20: 
                TaskFormComponents.formSection20(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 21: 
                TaskFormComponents.formSection20(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 22: 
                TaskFormComponents.formSection20(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 23: 
                TaskFormComponents.formSection23(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 24: 
                TaskFormComponents.formSection24(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 25: 
                TaskFormComponents.formSection24(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

            case 26: 
                TaskFormComponents.formSection24(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
                return Unit.INSTANCE;

        }

        // Any index outside 0–26, including a negative one, lands here instead of throwing.
        TaskFormComponents.formSectionDefault(this.formState, this.owner, composer, RecomposeFlags.updateChangedFlags(73));
        return Unit.INSTANCE;
    }
}
