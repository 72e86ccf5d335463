/*
 * Two composables reused across screens: a titled message in a column, and a section whose buttons
 * turn option objects into taps that report a key. Both draw through TaskFormComponents helpers
 * with the caller's composer.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Composables several screens share: an empty state and a titled list of options. */
public final class SharedComposables {

    /** A title over a message, for a screen with nothing to show yet. */
    public static void EmptyState(String title, String message, Composer composer, int changed) {
        // The lambda's own composer arguments go unused, and both lines draw through the outer
        // composer inside the column.
        Layouts.column(composer, null, (c, f) -> {
            TaskFormComponents.text(title, composer);
            TaskFormComponents.text(message, composer);
            return Unit.INSTANCE;
        });
    }

    /** A header, a subtitle and a button per option; a tap passes the option's key to onClick. */
    public static void ListSection(String title, String subtitle, List options, boolean enabled, Function1 onClick,
            Composer composer, int changed) {
        TaskFormComponents.sectionHeader(title, composer, 0);
        TaskFormComponents.text(subtitle, composer);
        for (Object item : options) {
            // Every element must be a BulkFailure. Its key, not its label, reaches onClick, so the
            // search screen's saved filters report their TQL.
            BulkFailure option = (BulkFailure) item;
            TaskFormComponents.button(option.label, enabled, composer, () -> onClick.invoke(option.key));
        }
    }
}
