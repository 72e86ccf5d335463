// Stand-in for Surface's semantics block (it marks the surface a traversal group).
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SemanticsBlocks {
    /** The stand-in keeps no semantics tree, so the block sets nothing. */
    public static final Function1 surfaceSemantics = receiver -> Unit.INSTANCE;
}
