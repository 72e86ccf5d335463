/*
 * Renders an ActionButton whose click runs producer. Kind 0 disables it while
 * state.creatingProject is true and uses Lambdas.first as its content; any other kind does the
 * same with creatingIssue and Lambdas.second. Because state is captured at construction, the
 * enabled flag reflects the UiState snapshot this lambda was built with.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {

    public final int kind;
    public final Function0 producer;
    public final UiState state;

    public ContentLambda(int kind, Function0 producer, UiState state) {
        this.kind = kind;
        this.producer = producer;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                // When the low two bits of p2 equal 2 and the composer is skipping, the group is
                // skipped and no button is emitted.
                if ((((Integer) p2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ActionButtonKt.ActionButton(producer, null, !state.creatingProject, null, null, null, Lambdas.first, composer, 805306368, 506);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                if ((((Integer) p2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ActionButtonKt.ActionButton(producer, null, !state.creatingIssue, null, null, null, Lambdas.second, composer, 805306368, 506);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
