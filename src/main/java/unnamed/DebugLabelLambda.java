/*
 * Renders one text label made of the transition's name and toName joined by an arrow, for example
 * "Open  →  Done" for a transition from "Open" to "Done". Both kind values produce the same
 * output, and every other render argument is left at zero, null or false.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DebugLabelLambda implements Function2 {

    public final int kind;
    public final Transition transition;

    public DebugLabelLambda(Transition transition, int kind) {
        this.kind = kind;
        this.transition = transition;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                // Rendering is skipped when the low two bits of p2 equal 2 and the composer
                // reports that it is skipping.
                if ((((Integer) p2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    TextLabel.render(TextJoin.join(transition.name, "  →  ", transition.toName), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                if ((((Integer) p2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    TextLabel.render(TextJoin.join(transition.name, "  →  ", transition.toName), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
