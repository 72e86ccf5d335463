/*
 * Forwards a justification mode to a StaticLayout builder unchanged.
 */
package unnamed;

import android.text.StaticLayout;

public abstract class JustificationKt {
	public static final void setJustificationMode(StaticLayout.Builder builder, int mode) {
		builder.setJustificationMode(mode);
	}
}
