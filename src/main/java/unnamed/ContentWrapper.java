package unnamed;

import java.util.List;

public final class ContentWrapper implements w90 {
	public final String title;
	public final String subtitle;
	public final List items;
	public final boolean enabled;
	public final u90 onClick;
	public final int changedFlags;

	/**
	 * z is stored as enabled.
	 */
	public ContentWrapper(String title, String subtitle, List items, boolean z, u90 onClick, int changedFlags) {
		this.title = title;
		this.subtitle = subtitle;
		this.items = items;
		this.enabled = z;
		this.onClick = onClick;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object b(Object arg1, Object arg2) {
		rr composer = (rr) arg1;
		// Bit 1 is forced on in the flags before x12.y. arg2 is ignored.
		int flagged = x12.y(this.changedFlags | 1);
		SharedComposables.ListSection(this.title, this.subtitle, this.items, this.enabled, this.onClick, composer, flagged);
		return e12.a;
	}
}
