/*
 * Content lambda for a badge that writes count in decimal, so 12 shows as "12" and 0 as "0".
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The badge's content: its number. */
public final class SectionBody implements Function2 {
    public final int count;
    public final int index;

    public SectionBody(int count, int index) {
        this.count = count;
        this.index = index;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        TaskFormComponents.text(String.valueOf(count), (Composer) composer);
        return Unit.INSTANCE;
    }
}
