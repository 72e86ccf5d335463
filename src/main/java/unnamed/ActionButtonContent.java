/*
 * Renders the inner content of a button laid out in a row, choosing one of seven fixed variants by
 * the id given at construction. Each call receives a RowScope, a Composer and a changed-flags int.
 * It null-checks the scope, then either skips the group when the flags and composer allow it or
 * emits a text label. Ids 0 and 4 place an icon and a spacer before the label. Every path returns
 * Unit, so the object can be passed wherever a three-argument content function is expected.
 */
package unnamed;

import androidx.compose.foundation.layout.SizeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ActionButtonContent implements Function3 {
    /**
     * Selects the variant; ids 0 to 5 each have their own case, and any other value falls to the
     * default case.
     */
    public final int id;

    public ActionButtonContent(int i) {
        this.id = i;
    }

    @Override
    public Object invoke(Object objectValue, Object opt2, Object opt3) {
        switch (this.id) {
            case 0:
                // The three arguments are always cast in this order: row scope, composer, changed
                // flags as a boxed Integer.
                final RowScope scope = (RowScope) objectValue;
                final Composer composer = (Composer) opt2;
                final int changed = (Integer) opt3;
                // Throws NullPointerException when the scope is null, before anything is emitted.
                scope.getClass();
                // Skips only when the masked flags equal 16 and the composer reports skipping; for
                // example changed = 16 gives 16 & 0x11 = 16 and may skip, while changed = 17 gives
                // 17 and always renders.
                if ((changed & 0x11) == 16 && composer.isSkipping()) composer.skipToGroupEnd();
                else {
                    // Icon at 14 size followed by a 4-wide spacer keeps the icon visually separate
                    // from the 12 sp label.
                    IconView.render(UiKit.defaultIcon(), null, SizeKt.size(EmptyModifier.INSTANCE, 14), 0L, composer, 432, 8);
                    SpacerKt.Spacer(composer, SizeKt.width(4));
                    TextLabel.render("Add item", null, 0L, Units.sp(12), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131062);
                }
                return Unit.INSTANCE;
            case 1:
                final RowScope scope2 = (RowScope) objectValue;
                final Composer composer2 = (Composer) opt2;
                final int changed2 = (Integer) opt3;
                scope2.getClass();
                if ((changed2 & 0x11) == 16 && composer2.isSkipping()) composer2.skipToGroupEnd();
                else {
                    TextLabel.render("Add", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 2:
                final RowScope scope3 = (RowScope) objectValue;
                final Composer composer3 = (Composer) opt2;
                final int changed3 = (Integer) opt3;
                scope3.getClass();
                if ((changed3 & 0x11) == 16 && composer3.isSkipping()) composer3.skipToGroupEnd();
                else {
                    TextLabel.render("Cancel", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 3:
                final RowScope scope4 = (RowScope) objectValue;
                final Composer composer4 = (Composer) opt2;
                final int changed4 = (Integer) opt3;
                scope4.getClass();
                if ((changed4 & 0x11) == 16 && composer4.isSkipping()) composer4.skipToGroupEnd();
                else {
                    TextLabel.render("Save", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 4:
                final RowScope scope5 = (RowScope) objectValue;
                final Composer composer5 = (Composer) opt2;
                final int changed5 = (Integer) opt3;
                scope5.getClass();
                if ((changed5 & 0x11) == 16 && composer5.isSkipping()) composer5.skipToGroupEnd();
                else {
                    // Same icon-plus-label shape as case 0 but with a 16 icon, a 2-wide spacer and
                    // the label at its default size.
                    IconView.render(UiKit.defaultIcon(), null, SizeKt.size(EmptyModifier.INSTANCE, 16), 0L, composer5, 432, 8);
                    SpacerKt.Spacer(composer5, SizeKt.width(2));
                    TextLabel.render("Link", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 5:
                final RowScope scope6 = (RowScope) objectValue;
                final Composer composer6 = (Composer) opt2;
                final int changed6 = (Integer) opt3;
                scope6.getClass();
                if ((changed6 & 0x11) == 16 && composer6.isSkipping()) composer6.skipToGroupEnd();
                else {
                    TextLabel.render("Link", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            // Any id other than 0 to 5 renders the same "Cancel" label as case 2.
            default:
                final RowScope scope7 = (RowScope) objectValue;
                final Composer composer7 = (Composer) opt2;
                final int changed7 = (Integer) opt3;
                scope7.getClass();
                if ((changed7 & 0x11) == 16 && composer7.isSkipping()) composer7.skipToGroupEnd();
                else {
                    TextLabel.render("Cancel", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer7, 6, 0, 131070);
                }
                return Unit.INSTANCE;
        }
    }
}
