/*
 * Content lambda for the two options of the theme switch; invoke writes one text through
 * TaskFormComponents.text, with the composer cast from Object.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The theme switch's labels: kind 0 "Light", any other kind "Dark". */
public final class ContentBlock implements Function3 {
    /**
     * Shared instances, so callers need not allocate a block per composition.
     */
    public static final ContentBlock LIGHT = new ContentBlock(0);
    public static final ContentBlock DARK = new ContentBlock(1);

    public final int kind;

    public ContentBlock(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        switch (kind) {
            case 0:
                TaskFormComponents.text("Light", (Composer) composer);
                return Unit.INSTANCE;
            default:
                TaskFormComponents.text("Dark", (Composer) composer);
                return Unit.INSTANCE;
        }
    }
}
