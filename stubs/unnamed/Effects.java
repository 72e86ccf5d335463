// Stand-in for Compose's LaunchedEffect: runs a block when its key changes.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class Effects {

    /** Runs block on the first pass and on each pass whose key differs from the last one's. */
    public static void launched(Composer composer, Object key, Function0 block) {
        if (composer.changed(key)) {
            // Runs inline, with no coroutine or cancellation, unlike LaunchedEffect.
            block.invoke();
        }
    }
}
