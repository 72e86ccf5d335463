// Stand-in for the drawer's content lambda type: a composable (composer, changed) block.
package unnamed;

import kotlin.jvm.functions.Function2;

public interface ContentSlot extends Function2 {
}
