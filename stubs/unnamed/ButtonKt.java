// Stand-in for the content-first button (a chip or text button): the same node as ActionButtonKt's.
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ButtonKt {

    /** Bit 3 of defaults set: enabled takes its default, true. */
    public static void Button(Function3 content, Function0 onClick, Modifier modifier, boolean enabled, Object shape,
            Object colors, Composer composer, int changed, int defaults) {
        ActionButtonKt.ActionButton(onClick, modifier, (defaults & 8) != 0 || enabled, shape, colors, null, content,
                composer, changed, 0);
    }
}
