package unnamed;

/**
 * index chooses one fixed piece of content. Any value outside 0 to 28 falls to the default case.
 */
public final class PlaceholderContent implements w90 {
	public final int index;

	public PlaceholderContent(int index) {
		this.index = index;
	}

	@Override
	public final Object b(Object arg1, Object arg2) {
		int index = this.index;
		e12 unit = e12.a;
		switch (index) {
			case 0: {
				rr composer = (rr) arg1;
				// When the low two bits of arg2 equal 2 and composer.z() holds, nothing is drawn
				// and only composer.N() runs. Every case uses this same check.
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.z()) {
					composer.N();
				} else {
					// The text cases differ only in their string. All the trailing arguments,
					// including 6, 0 and 131070, are identical in each.
					hv1.b("Email", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
				}
				return unit;
			}
			case 1: {
				rr composer = (rr) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.z()) {
					composer.N();
				} else {
					// Cases 1, 8, 10, 15, 19 and 26 make this same call with identical arguments.
					xa1.a(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
				}
				return unit;
			}
			case 2: {
				rr composer = (rr) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.z()) {
					composer.N();
				} else {
					// The EmptyState cases pass a title, then a message, then 54.
					SharedComposables.EmptyState("Sprint report", "No report available.", composer, 54);
				}
				return unit;
			}
			case 3: {
				rr composer = (rr) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.z()) {
					composer.N();
				} else {
					hv1.b("Mention someone", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
							131070);
				}
				return unit;
			}
			case 4: {
				rr composer = (rr) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.z()) {
					composer.N();
				} else {
					hv1.b("Password", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
				}
				return unit;
			}
			case 5: {
				rr composer = (rr) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.z()) {
					composer.N();
				} else {
					hv1.b("New sprint", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
				}
				return unit;
			}
			case 6: {
				rr composer = (rr) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.z()) {
					composer.N();
				} else {
					hv1.b("Name", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
				}
				return unit;
			}
			case 7: {
				rr composer = (rr) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.z()) {
					composer.N();
				} else {
					hv1.b("Goal (optional)", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
							131070);
				}
				return unit;
			}
			case 8: {
				rr composer = (rr) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.z()) {
					composer.N();
				} else {
					xa1.a(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
				}
				return unit;
			}
			case 9: {
				rr composer = (rr) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.z()) {
					composer.N();
				} else {
					SharedComposables.EmptyState("No issues", "This project has no issues yet.", composer, 54);
				}
				return unit;
			}
			case 10: {
				rr composer = (rr) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.z()) {
					composer.N();
				} else {
					xa1.a(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
				}
				return unit;
			}
			case 11: {
				rr composer = (rr) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.z()) {
					composer.N();
				} else {
					SharedComposables.EmptyState("Empty board", "This project has no columns.", composer, 54);
				}
				return unit;
			}
			case 12: {
				rr composer = (rr) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.z()) {
					composer.N();
				} else {
					hv1.b("Loading\u2026", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
							131070);
				}
				return unit;
			}
			case 13: {
				rr composer = (rr) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.z()) {
					composer.N();
				} else {
					hv1.b("Search people", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
							131070);
				}
				return unit;
			}
			case 14: {
				rr composer = (rr) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.z()) {
					composer.N();
				} else {
					hv1.b("No moves available", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
							131070);
				}
				return unit;
			}
			case 15: {
				rr composer = (rr) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.z()) {
					composer.N();
				} else {
					xa1.a(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
				}
				return unit;
			}
			case 16: {
				rr composer = (rr) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.z()) {
					composer.N();
				} else {
					SharedComposables.EmptyState("My Work", "Loading your assigned work\u2026", composer, 54);
				}
				return unit;
			}
			case 17: {
				rr composer = (rr) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.z()) {
					composer.N();
				} else {
					hv1.b("TQL \u2014 e.g. status = \"To Do\"", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
							null, composer, 6, 0, 131070);
				}
				return unit;
			}
			case 18: {
				rr composer = (rr) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.z()) {
					composer.N();
				} else {
					// Unlike the back icon in case 23, this icon gets a null content description.
					sd0.a(o31.j(), null, null, 0L, composer, 48, 12);
				}
				return unit;
			}
			case 19: {
				rr composer = (rr) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.z()) {
					composer.N();
				} else {
					xa1.a(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
				}
				return unit;
			}
			case 20: {
				rr composer = (rr) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.z()) {
					composer.N();
				} else {
					SharedComposables.EmptyState("Search issues", "Query with TQL across every project you can view.", composer, 54);
				}
				return unit;
			}
			case 21: {
				rr composer = (rr) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.z()) {
					composer.N();
				} else {
					// The icon is sized with 15.0F and colored from the s field of the value the
					// composer returns for ap.a.
					sd0.a(cb1.t(), "Delete comment", androidx.compose.foundation.layout.c.h(pw0.a, 15.0F),
							((zo) composer.k(ap.a)).s, composer, 432, 0);
				}
				return unit;
			}
			case 22: {
				rr composer = (rr) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.z()) {
					composer.N();
				} else {
					SharedComposables.EmptyState("No matches", "Nothing matched that query.", composer, 54);
				}
				return unit;
			}
			case 23: {
				rr composer = (rr) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.z()) {
					composer.N();
				} else {
					// Builds the back arrow icon once and caches it.
					xd0 arrowBack = t1.k;
					if (arrowBack == null) {
						// The builder uses a 24 by 24 size and viewport, so every path coordinate
						// below lies in that 24-unit box.
						wd0 builder = new wd0("AutoMirrored.Filled.ArrowBack", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, true,
								96);
						int fillType = q22.a;
						mp1 fill = new mp1(vo.b);
						r51 path = new r51(0);
						path.h(20.0F, 11.0F);
						path.d(7.83F);
						path.g(5.59F, -5.59F);
						path.f(12.0F, 4.0F);
						path.g(-8.0F, 8.0F);
						path.g(8.0F, 8.0F);
						path.g(1.41F, -1.41F);
						path.f(7.83F, 13.0F);
						path.d(20.0F);
						path.m(-2.0F);
						path.b();
						// The path has to be closed with b() before it is added. After that,
						// builder.b() produces the immutable vector that is cached.
						wd0.a(builder, path.d, fill);
						arrowBack = builder.b();
						t1.k = arrowBack;
					}
					// "Back" is the content description for this icon.
					sd0.a(arrowBack, "Back", null, 0L, composer, 48, 12);
				}
				return unit;
			}
			case 24: {
				rr composer = (rr) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.z()) {
					composer.N();
				} else {
					hv1.b("Save filter", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
				}
				return unit;
			}
			case 25: {
				rr composer = (rr) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.z()) {
					composer.N();
				} else {
					hv1.b("Filter name", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
				}
				return unit;
			}
			case 26: {
				rr composer = (rr) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.z()) {
					composer.N();
				} else {
					xa1.a(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
				}
				return unit;
			}
			case 27: {
				rr composer = (rr) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.z()) {
					composer.N();
				} else {
					SharedComposables.EmptyState("All caught up", "You have no notifications.", composer, 54);
				}
				return unit;
			}
			case 28: {
				rr composer = (rr) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.z()) {
					composer.N();
				} else {
					// Builds the work icon once and caches it.
					xd0 workIcon = n11.c;
					if (workIcon == null) {
						wd0 builder = new wd0("Filled.Work", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
						int fillType = q22.a;
						mp1 fill = new mp1(vo.b);
						r51 path = new r51(0);
						path.h(20.0F, 6.0F);
						path.e(-4.0F);
						path.f(16.0F, 4.0F);
						path.c(0.0F, -1.11F, -0.89F, -2.0F, -2.0F, -2.0F);
						path.e(-4.0F);
						path.c(-1.11F, 0.0F, -2.0F, 0.89F, -2.0F, 2.0F);
						path.m(2.0F);
						path.f(4.0F, 6.0F);
						path.c(-1.11F, 0.0F, -1.99F, 0.89F, -1.99F, 2.0F);
						path.f(2.0F, 19.0F);
						path.c(0.0F, 1.11F, 0.89F, 2.0F, 2.0F, 2.0F);
						path.e(16.0F);
						path.c(1.11F, 0.0F, 2.0F, -0.89F, 2.0F, -2.0F);
						path.f(22.0F, 8.0F);
						path.c(0.0F, -1.11F, -0.89F, -2.0F, -2.0F, -2.0F);
						// The first closed path is the outer shape. The second subpath, from 14,6,
						// is added to the same fill.
						path.b();
						path.h(14.0F, 6.0F);
						path.e(-4.0F);
						path.f(10.0F, 4.0F);
						path.e(4.0F);
						path.m(2.0F);
						path.b();
						wd0.a(builder, path.d, fill);
						workIcon = builder.b();
						n11.c = workIcon;
					}
					// The null description means this icon has no accessible label.
					sd0.a(workIcon, null, null, 0L, composer, 48, 12);
				}
				return unit;
			}
			// This catches index 29 and any other value not handled above.
			default: {
				rr composer = (rr) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.z()) {
					composer.N();
				} else {
					hv1.b("Checklist title", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
							131070);
				}
				return unit;
			}
		}
	}
}
