/*
 * Renders one small fixed piece of UI, chosen by index, as a two-argument composable function: a
 * text label, a loading spinner, an empty-state message or an icon. arg1 is always cast to
 * Composer and arg2 to Integer, so other types throw ClassCastException. Cases 23 and 28 build
 * their vector icons lazily into shared static fields and reuse them afterwards. Any index above
 * 28 or below 0 renders the Checklist title label.
 */
package unnamed;

import androidx.compose.foundation.layout.SizeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlaceholderContent implements Function2 {
	/**
	 * Chooses which branch of invoke runs. It is fixed at construction, and each value from 0 to
	 * 28 has its own case.
	 */
	public final int index;

	public PlaceholderContent(int index) {
		this.index = index;
	}

	@Override
	public final Object invoke(Object arg1, Object arg2) {
		int index = this.index;
		// Every branch returns Unit.INSTANCE, so callers get the same result whether the branch
		// drew or skipped.
		Unit unit = Unit.INSTANCE;
		// Several indexes draw the same kind of output. The spinner appears under 1, 8, 10, 15, 19
		// and 26, and the empty-state message under 2, 9, 11, 16, 20, 22 and 27 with differing
		// text.
		switch (index) {
			case 0: {
				Composer composer = (Composer) arg1;
				// When the low two bits of arg2 equal 2 and composer.isSkipping() holds, nothing is
				// drawn and only composer.skipToGroupEnd() runs. Every case uses this same check.
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
					composer.skipToGroupEnd();
				} else {
					// The trailing integers 6, 0 and 131070 are identical in every label case, so
					// adding a new label only means changing the text argument.
					TextLabel.render("Email", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
				}
				return unit;
			}
			case 1: {
				Composer composer = (Composer) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
					composer.skipToGroupEnd();
				} else {
					// Every argument but composer is zero or null, and the final 0 and 31 are the
					// same wherever the spinner is used.
					LoadingSpinner.render(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
				}
				return unit;
			}
			case 2: {
				Composer composer = (Composer) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
					composer.skipToGroupEnd();
				} else {
					// EmptyState takes a title, then a body line, then the composer, and each use
					// passes 54 last.
					SharedComposables.EmptyState("Sprint report", "No report available.", composer, 54);
				}
				return unit;
			}
			case 3: {
				Composer composer = (Composer) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
					composer.skipToGroupEnd();
				} else {
					TextLabel.render("Mention someone", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
							131070);
				}
				return unit;
			}
			case 4: {
				Composer composer = (Composer) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
					composer.skipToGroupEnd();
				} else {
					TextLabel.render("Password", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
				}
				return unit;
			}
			case 5: {
				Composer composer = (Composer) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
					composer.skipToGroupEnd();
				} else {
					TextLabel.render("New sprint", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
				}
				return unit;
			}
			case 6: {
				Composer composer = (Composer) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
					composer.skipToGroupEnd();
				} else {
					TextLabel.render("Name", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
				}
				return unit;
			}
			case 7: {
				Composer composer = (Composer) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
					composer.skipToGroupEnd();
				} else {
					TextLabel.render("Goal (optional)", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
							131070);
				}
				return unit;
			}
			case 8: {
				Composer composer = (Composer) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
					composer.skipToGroupEnd();
				} else {
					LoadingSpinner.render(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
				}
				return unit;
			}
			case 9: {
				Composer composer = (Composer) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
					composer.skipToGroupEnd();
				} else {
					SharedComposables.EmptyState("No issues", "This project has no issues yet.", composer, 54);
				}
				return unit;
			}
			case 10: {
				Composer composer = (Composer) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
					composer.skipToGroupEnd();
				} else {
					LoadingSpinner.render(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
				}
				return unit;
			}
			case 11: {
				Composer composer = (Composer) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
					composer.skipToGroupEnd();
				} else {
					SharedComposables.EmptyState("Empty board", "This project has no columns.", composer, 54);
				}
				return unit;
			}
			case 12: {
				Composer composer = (Composer) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
					composer.skipToGroupEnd();
				} else {
					// The text ends in a single ellipsis character rather than three dots.
					TextLabel.render("Loading\u2026", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
							131070);
				}
				return unit;
			}
			case 13: {
				Composer composer = (Composer) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
					composer.skipToGroupEnd();
				} else {
					TextLabel.render("Search people", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
							131070);
				}
				return unit;
			}
			case 14: {
				Composer composer = (Composer) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
					composer.skipToGroupEnd();
				} else {
					TextLabel.render("No moves available", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
							131070);
				}
				return unit;
			}
			case 15: {
				Composer composer = (Composer) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
					composer.skipToGroupEnd();
				} else {
					LoadingSpinner.render(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
				}
				return unit;
			}
			case 16: {
				Composer composer = (Composer) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
					composer.skipToGroupEnd();
				} else {
					SharedComposables.EmptyState("My Work", "Loading your assigned work\u2026", composer, 54);
				}
				return unit;
			}
			case 17: {
				Composer composer = (Composer) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
					composer.skipToGroupEnd();
				} else {
					// The inner quotes are escaped, so the hint shows a sample query with a
					// literal quoted value.
					TextLabel.render("TQL \u2014 e.g. status = \"To Do\"", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
							null, composer, 6, 0, 131070);
				}
				return unit;
			}
			case 18: {
				Composer composer = (Composer) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
					composer.skipToGroupEnd();
				} else {
					// Unlike the back and delete icons, the search icon passes null where those
					// two pass a text label.
					IconView.render(SearchKt.getSearch(), null, null, 0L, composer, 48, 12);
				}
				return unit;
			}
			case 19: {
				Composer composer = (Composer) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
					composer.skipToGroupEnd();
				} else {
					LoadingSpinner.render(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
				}
				return unit;
			}
			case 20: {
				Composer composer = (Composer) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
					composer.skipToGroupEnd();
				} else {
					SharedComposables.EmptyState("Search issues", "Query with TQL across every project you can view.", composer, 54);
				}
				return unit;
			}
			case 21: {
				Composer composer = (Composer) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
					composer.skipToGroupEnd();
				} else {
					// The icon is sized with 15.0F and colored with the error colour of the
					// composer's current colour scheme.
					IconView.render(DeleteKt.getDelete(), "Delete comment", SizeKt.size(EmptyModifier.INSTANCE, 15.0F),
							((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())).getError(), composer, 432, 0);
				}
				return unit;
			}
			case 22: {
				Composer composer = (Composer) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
					composer.skipToGroupEnd();
				} else {
					SharedComposables.EmptyState("No matches", "Nothing matched that query.", composer, 54);
				}
				return unit;
			}
			case 23: {
				Composer composer = (Composer) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
					composer.skipToGroupEnd();
				} else {
					// Builds the back arrow icon once and caches it.
					ImageVector arrowBack = ArrowBackKt._arrowBack;
					if (arrowBack == null) {
						// Width, height and viewport are all 24, so the path coordinates below
						// fall between 0 and 24. This builder passes true where the work icon
						// passes false.
						ImageVector.Builder builder = new ImageVector.Builder("AutoMirrored.Filled.ArrowBack", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, true,
								96);
						SolidColor fill = new SolidColor(Color.Black);
						PathBuilder path = new PathBuilder();
						// Traced: the outline starts at (20, 11) and runs left to (7.83, 11), then
						// up-right to (13.42, 5.41) and on to (12, 4). It continues to the tip at
						// (4, 12), then to (12, 20) and (13.41, 18.59), back in to (7.83, 13),
						// right to (20, 13), and up 2 to the start.
						path.moveTo(20.0F, 11.0F);
						path.horizontalLineTo(7.83F);
						path.lineToRelative(5.59F, -5.59F);
						path.lineTo(12.0F, 4.0F);
						path.lineToRelative(-8.0F, 8.0F);
						path.lineToRelative(8.0F, 8.0F);
						path.lineToRelative(1.41F, -1.41F);
						path.lineTo(7.83F, 13.0F);
						path.horizontalLineTo(20.0F);
						path.verticalLineToRelative(-2.0F);
						path.close();
						// The path has to be closed with close() before it is added. After that,
						// builder.build() produces the immutable vector that is cached.
						builder.addPath(path.getNodes(), fill);
						arrowBack = builder.build();
						// Stored in a static field of ArrowBackKt, so later calls from any
						// instance of this class reuse the same vector instead of rebuilding it.
						ArrowBackKt._arrowBack = arrowBack;
					}
					// The label Back is passed as the second argument, where the work icon passes
					// null.
					IconView.render(arrowBack, "Back", null, 0L, composer, 48, 12);
				}
				return unit;
			}
			case 24: {
				Composer composer = (Composer) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
					composer.skipToGroupEnd();
				} else {
					TextLabel.render("Save filter", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
				}
				return unit;
			}
			case 25: {
				Composer composer = (Composer) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
					composer.skipToGroupEnd();
				} else {
					TextLabel.render("Filter name", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
				}
				return unit;
			}
			case 26: {
				Composer composer = (Composer) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
					composer.skipToGroupEnd();
				} else {
					LoadingSpinner.render(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
				}
				return unit;
			}
			case 27: {
				Composer composer = (Composer) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
					composer.skipToGroupEnd();
				} else {
					SharedComposables.EmptyState("All caught up", "You have no notifications.", composer, 54);
				}
				return unit;
			}
			case 28: {
				Composer composer = (Composer) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
					composer.skipToGroupEnd();
				} else {
					// Builds the work icon once and caches it.
					ImageVector workIcon = WorkKt._work;
					if (workIcon == null) {
						ImageVector.Builder builder = new ImageVector.Builder("Filled.Work", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
						SolidColor fill = new SolidColor(Color.Black);
						PathBuilder path = new PathBuilder();
						// The first subpath traces the outer outline from (20, 6): a top tab
						// spanning x 8 to 16 up to y 2, and a body spanning x 2 to 22 from y 6 to
						// 21, with curved corners. The second subpath, starting at (14, 6), is a 4
						// by 2 rectangle from x 10 to 14 and y 4 to 6.
						path.moveTo(20.0F, 6.0F);
						path.horizontalLineToRelative(-4.0F);
						path.lineTo(16.0F, 4.0F);
						path.curveToRelative(0.0F, -1.11F, -0.89F, -2.0F, -2.0F, -2.0F);
						path.horizontalLineToRelative(-4.0F);
						path.curveToRelative(-1.11F, 0.0F, -2.0F, 0.89F, -2.0F, 2.0F);
						path.verticalLineToRelative(2.0F);
						path.lineTo(4.0F, 6.0F);
						path.curveToRelative(-1.11F, 0.0F, -1.99F, 0.89F, -1.99F, 2.0F);
						path.lineTo(2.0F, 19.0F);
						path.curveToRelative(0.0F, 1.11F, 0.89F, 2.0F, 2.0F, 2.0F);
						path.horizontalLineToRelative(16.0F);
						path.curveToRelative(1.11F, 0.0F, 2.0F, -0.89F, 2.0F, -2.0F);
						path.lineTo(22.0F, 8.0F);
						path.curveToRelative(0.0F, -1.11F, -0.89F, -2.0F, -2.0F, -2.0F);
						// close() ends the outer outline before the next moveTo starts the
						// rectangle as a second subpath.
						path.close();
						path.moveTo(14.0F, 6.0F);
						path.horizontalLineToRelative(-4.0F);
						path.lineTo(10.0F, 4.0F);
						path.horizontalLineToRelative(4.0F);
						path.verticalLineToRelative(2.0F);
						path.close();
						// Both closed subpaths go into one addPath call and so share the one black
						// fill.
						builder.addPath(path.getNodes(), fill);
						workIcon = builder.build();
						WorkKt._work = workIcon;
					}
					// Passes null for both the label and the modifier.
					IconView.render(workIcon, null, null, 0L, composer, 48, 12);
				}
				return unit;
			}
			default: {
				Composer composer = (Composer) arg1;
				if ((((Integer) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
					composer.skipToGroupEnd();
				} else {
					// Reached for index 29 and above as well as any negative index, so a wrong
					// index quietly shows this label.
					TextLabel.render("Checklist title", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
							131070);
				}
				return unit;
			}
		}
	}
}
