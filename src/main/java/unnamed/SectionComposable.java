/*
 * Renders a section body keyed by the stored id inside UiKit.wrapContent. The body is a remembered
 * composable lambda, and the whole group is skipped when the flags and composer allow it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SectionComposable implements Function2 {
    public final int id;

    public SectionComposable(int i) {
        this.id = i;
    }

    @Override
    public Object invoke(Object composer, Object changedObj) {
        // Renders unless the low two flag bits equal 2 and the composer is skipping; a flag of 2
        // while skipping skips, and any other case renders.
        if ((((Integer) changedObj).intValue() & 3) != 2 || !((Composer) composer).isSkipping()) {
            UiKit.wrapContent(390, ComposableSingletons.rememberComposableLambda(-1228346935, new SectionBody(id, 0), ((Composer) composer)), ((Composer) composer), null);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
