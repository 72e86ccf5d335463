/*
 * Captures the arguments of one ListSection call so it can be invoked later as a two-argument
 * function with a Composer, replaying the same title, subtitle, items, enabled flag and click
 * callback each time.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentWrapper implements Function2 {
	public final String title;
	public final String subtitle;
	public final List items;
	public final boolean enabled;
	public final Function1 onClick;
	public final int changedFlags;

	/**
	 * The flag z is stored as enabled, and changedFlags is kept unmodified and only adjusted per
	 * call in invoke.
	 */
	public ContentWrapper(String title, String subtitle, List items, boolean z, Function1 onClick, int changedFlags) {
		this.title = title;
		this.subtitle = subtitle;
		this.items = items;
		this.enabled = z;
		this.onClick = onClick;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object arg1, Object arg2) {
		Composer composer = (Composer) arg1;
		// Bit 1 is forced on in the flags before updateChangedFlags. arg2 is ignored.
		int flagged = RecomposeFlags.updateChangedFlags(this.changedFlags | 1);
		SharedComposables.ListSection(this.title, this.subtitle, this.items, this.enabled, this.onClick, composer, flagged);
		return Unit.INSTANCE;
	}
}
