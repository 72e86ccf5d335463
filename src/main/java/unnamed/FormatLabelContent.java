/*
 * Content lambda that writes a single text through TaskFormComponents.text; the chip buttons pass
 * index 1, so their text appears unchanged.
 */
package unnamed;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** Text content of a button or row: index 0 shows an export format in capitals, others the text as given. */
public final class FormatLabelContent implements Function3 {
    public final int index;
    public final String text;

    public FormatLabelContent(int index, String text) {
        this.index = index;
        this.text = text;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        switch (index) {
            case 0:
                // Locale.ROOT gives the same result on every device: "json" becomes "JSON" even
                // where the device locale capitalises i differently.
                TaskFormComponents.text(text.toUpperCase(Locale.ROOT), (Composer) composer);
                return Unit.INSTANCE;
            default:
                TaskFormComponents.text(text, (Composer) composer);
                return Unit.INSTANCE;
        }
    }
}
