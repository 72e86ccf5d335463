/*
 * Provides many small two-argument lambdas in one class, with a fixed index choosing which body
 * runs. Index 0 is a fold step that joins text parts into a comma-separated string. Every other
 * index is a composable body that takes a Composer and a change-flag integer. It skips its group
 * when the flag and the composer allow it, and otherwise emits one piece of UI: a text label, an
 * icon, a loading spinner, an empty-state panel, or a full-size box holding a spinner. Each call
 * depends only on its arguments and the final index.
 */
package unnamed;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.SizeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * The branch is fixed when the instance is built, because the index never changes. Any index
 * outside 0 through 28, including a negative one, falls through to the default backlog empty-state
 * branch.
 */
public final class ResourceContent implements Function2 {
    /**
     * Read once per invoke call to pick the switch case; no other member uses it.
     */
    public final int index;

    public ResourceContent(int i) {
        this.index = i;
    }

    /**
     * The arguments must match the index. Case 0 takes a String and an AnnotatedText; every other case
     * takes a Composer and a non-null Integer flag. A mismatch throws ClassCastException, and a
     * null flag throws NullPointerException on unboxing. Case 0 returns a String and every other
     * case returns Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only cases 23 and 26 use this, as the base that their size modifier is chained onto.
        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
        // Every composable case returns this same Unit singleton. Only case 0 returns a real
        // value.
        Unit unit = Unit.INSTANCE;
        // Case order carries no meaning of its own. Each case is self-contained and does not fall
        // through to the next, because every branch ends in a return.
        switch (index) {
            case 0:
                String acc = (String) obj;
                AnnotatedText part = (AnnotatedText) obj2;
                // An empty accumulator means this is the first part, so the result is the part
                // alone, with no leading separator. For example, acc "" and part "a" give "a".
                if (acc.length() == 0) {
                    return part.toString();
                }
                // Later parts are joined after a comma and a space. For example, acc "a" and part
                // "b" give "a, b", and a third part "c" then gives "a, b, c". A non-empty part
                // that itself renders as empty still adds a separator.
                StringBuilder append = new StringBuilder().append(acc).append(", ");
                append.append(part);
                return append.toString();
            case 1:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Under the Compose calling convention, the low two bits of the flag equal 2 when
                // the caller reports nothing that needs recomposing. Only then, and only if the
                // composer is also skipping, is the whole group skipped. For example, flag 6 gives
                // 6 & 3 = 2 and may skip, while flag 7 gives 3 and always renders. The same test
                // guards every composable case below.
                if ((intValue & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The box fills all the space its parent allows, and its measure policy places
                    // its children at the shared content alignment. The false argument is passed
                    // to the box policy builder as given.
                    FillElement fillSize = SizeKt.FillWholeMaxSize;
                    MeasurePolicy measurePolicy = BoxPolicies.measurePolicy(Alignments.contentAlignment, false);
                    // The key hash, the composition locals and the materialized modifier are all
                    // read from the composer before the node is opened, because they describe the
                    // node that is about to be emitted.
                    int keyHash = composer.compositeKeyHash;
                    CompositionLocalMap locals = composer.currentCompositionLocalScope();
                    Modifier modifier = ComposeConstants.materialize(composer, fillSize);
                    NodeConstructor constructor = ComposeUiNode.Constructor;
                    // The node group must be started before the node is created or reused, and it
                    // is closed by endReplaceableGroup at the end of this branch. Every setter
                    // call in between targets this node.
                    composer.startReusableNode();
                    // On first composition a new layout node is built with the constructor. On
                    // later passes the existing node is kept, and only the setters below update
                    // it.
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    // The measure policy and the locals are handed to Updater.set on each pass.
                    // Whether anything is actually written when the value is unchanged depends on
                    // Updater.set.
                    Updater.set(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy);
                    Updater.set(composer, ComposeUiNode.SetCompositionLocalMap, locals);
                    NodeSetter keyHashSetter = ComposeUiNode.SetCompositeKeyHash;
                    // The composite key hash is written when the node is new, or when the
                    // remembered value differs from the current hash. This avoids a redundant
                    // update on passes where the key has not changed.
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        NodeUpdaters.updateCompositeKey(keyHash, composer, keyHash, keyHashSetter);
                    }
                    // The modifier is applied after the policy, the locals and the key hash.
                    Updater.set(composer, ComposeUiNode.SetModifier, modifier);
                    // The spinner is emitted inside the open node, so it becomes the box's only
                    // child and sits at the box's content alignment.
                    LoadingSpinner.render(null, 0L, 0.0f, 0L, 0, composer, 0, 31);
                    // Closes the group opened by startReusableNode. Leaving this out would leave
                    // the composer's group stack unbalanced for whatever is composed next.
                    composer.endReplaceableGroup(true);
                }
                // The box case returns Unit whether it skipped or rendered.
                return unit;
            case 2:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Cases 2 through 9, 11, 14 through 22, 24, 25 and 27 all follow this pattern,
                    // each rendering one fixed string as a text label with every other argument
                    // left as it is here. Changing a label means editing only that case's string
                    // literal.
                    TextLabel.render("Link issue", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 6, 0, 131070);
                }
                return unit;
            case 3:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if ((intValue3 & 3) == 2 && composer3.isSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    TextLabel.render("Issue key (e.g. TRK-12)", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 6, 0, 131070);
                }
                return unit;
            case 4:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                if ((intValue4 & 3) == 2 && composer4.isSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    TextLabel.render("Add a comment", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 6, 0, 131070);
                }
                return unit;
            case 5:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                if ((intValue5 & 3) == 2 && composer5.isSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    TextLabel.render("Use @ to mention teammates", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 6, 0, 131070);
                }
                return unit;
            case 6:
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                if ((intValue6 & 3) == 2 && composer6.isSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    TextLabel.render("Projects", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 6, 0, 131070);
                }
                return unit;
            case 7:
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                if ((intValue7 & 3) == 2 && composer7.isSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    TextLabel.render("Search", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer7, 6, 0, 131070);
                }
                return unit;
            case 8:
                Composer composer8 = (Composer) obj;
                int intValue8 = ((Integer) obj2).intValue();
                if ((intValue8 & 3) == 2 && composer8.isSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    TextLabel.render("Alerts", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer8, 6, 0, 131070);
                }
                return unit;
            case 9:
                Composer composer9 = (Composer) obj;
                int intValue9 = ((Integer) obj2).intValue();
                if ((intValue9 & 3) == 2 && composer9.isSkipping()) {
                    composer9.skipToGroupEnd();
                } else {
                    TextLabel.render("Create", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer9, 6, 0, 131070);
                }
                return unit;
            case 10:
                Composer composer10 = (Composer) obj;
                int intValue10 = ((Integer) obj2).intValue();
                if ((intValue10 & 3) == 2 && composer10.isSkipping()) {
                    composer10.skipToGroupEnd();
                } else {
                    // This case renders an icon from ComposeHelpers.icon() instead of text. It
                    // passes no size modifier, so the icon's size comes from IconView.render.
                    IconView.render(ComposeHelpers.icon(), null, null, 0L, composer10, 48, 12);
                }
                return unit;
            case 11:
                Composer composer11 = (Composer) obj;
                int intValue11 = ((Integer) obj2).intValue();
                if ((intValue11 & 3) == 2 && composer11.isSkipping()) {
                    composer11.skipToGroupEnd();
                } else {
                    TextLabel.render("Server", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer11, 6, 0, 131070);
                }
                return unit;
            case 12:
                Composer composer12 = (Composer) obj;
                int intValue12 = ((Integer) obj2).intValue();
                if ((intValue12 & 3) == 2 && composer12.isSkipping()) {
                    composer12.skipToGroupEnd();
                } else {
                    // Same spinner call as in case 1, but emitted directly, without the
                    // surrounding full-size box, so the caller's layout decides its placement.
                    LoadingSpinner.render(null, 0L, 0.0f, 0L, 0, composer12, 0, 31);
                }
                return unit;
            case 13:
                Composer composer13 = (Composer) obj;
                int intValue13 = ((Integer) obj2).intValue();
                if ((intValue13 & 3) == 2 && composer13.isSkipping()) {
                    composer13.skipToGroupEnd();
                } else {
                    // The empty-state panel takes a title and a body line. This case shows the
                    // no-projects message that points the user to the new-project action.
                    SharedComposables.EmptyState("No projects yet", "Tap “New project” to create your first one.", composer13, 54);
                }
                return unit;
            case 14:
                Composer composer14 = (Composer) obj;
                int intValue14 = ((Integer) obj2).intValue();
                if ((intValue14 & 3) == 2 && composer14.isSkipping()) {
                    composer14.skipToGroupEnd();
                } else {
                    TextLabel.render("New project", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer14, 6, 0, 131070);
                }
                return unit;
            case 15:
                Composer composer15 = (Composer) obj;
                int intValue15 = ((Integer) obj2).intValue();
                if ((intValue15 & 3) == 2 && composer15.isSkipping()) {
                    composer15.skipToGroupEnd();
                } else {
                    TextLabel.render("Key", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer15, 6, 0, 131070);
                }
                return unit;
            case 16:
                Composer composer16 = (Composer) obj;
                int intValue16 = ((Integer) obj2).intValue();
                if ((intValue16 & 3) == 2 && composer16.isSkipping()) {
                    composer16.skipToGroupEnd();
                } else {
                    TextLabel.render("e.g. TRK", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer16, 6, 0, 131070);
                }
                return unit;
            case 17:
                Composer composer17 = (Composer) obj;
                int intValue17 = ((Integer) obj2).intValue();
                if ((intValue17 & 3) == 2 && composer17.isSkipping()) {
                    composer17.skipToGroupEnd();
                } else {
                    TextLabel.render("Project name", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer17, 6, 0, 131070);
                }
                return unit;
            case 18:
                Composer composer18 = (Composer) obj;
                int intValue18 = ((Integer) obj2).intValue();
                if ((intValue18 & 3) == 2 && composer18.isSkipping()) {
                    composer18.skipToGroupEnd();
                } else {
                    TextLabel.render("Summary", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer18, 6, 0, 131070);
                }
                return unit;
            case 19:
                Composer composer19 = (Composer) obj;
                int intValue19 = ((Integer) obj2).intValue();
                if ((intValue19 & 3) == 2 && composer19.isSkipping()) {
                    composer19.skipToGroupEnd();
                } else {
                    TextLabel.render("What needs doing?", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer19, 6, 0, 131070);
                }
                return unit;
            case 20:
                Composer composer20 = (Composer) obj;
                int intValue20 = ((Integer) obj2).intValue();
                if ((intValue20 & 3) == 2 && composer20.isSkipping()) {
                    composer20.skipToGroupEnd();
                } else {
                    TextLabel.render("Description", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer20, 6, 0, 131070);
                }
                return unit;
            case 21:
                Composer composer21 = (Composer) obj;
                int intValue21 = ((Integer) obj2).intValue();
                if ((intValue21 & 3) == 2 && composer21.isSkipping()) {
                    composer21.skipToGroupEnd();
                } else {
                    TextLabel.render("https://issues.example", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer21, 6, 0, 131070);
                }
                return unit;
            case 22:
                Composer composer22 = (Composer) obj;
                int intValue22 = ((Integer) obj2).intValue();
                if ((intValue22 & 3) == 2 && composer22.isSkipping()) {
                    composer22.skipToGroupEnd();
                } else {
                    TextLabel.render("Points", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer22, 6, 0, 131070);
                }
                return unit;
            case 23:
                Composer composer23 = (Composer) obj;
                int intValue23 = ((Integer) obj2).intValue();
                if ((intValue23 & 3) == 2 && composer23.isSkipping()) {
                    composer23.skipToGroupEnd();
                } else {
                    // Inline icon sized to 14 on both sides by chaining size onto the empty
                    // modifier. It differs from case 26 only in that size.
                    IconView.render(IconVectors.inlineIcon(), null, SizeKt.size(emptyModifier, 14.0f), 0L, composer23, 432, 8);
                }
                return unit;
            case 24:
                Composer composer24 = (Composer) obj;
                int intValue24 = ((Integer) obj2).intValue();
                if ((intValue24 & 3) == 2 && composer24.isSkipping()) {
                    composer24.skipToGroupEnd();
                } else {
                    TextLabel.render("Due (YYYY-MM-DD)", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer24, 6, 0, 131070);
                }
                return unit;
            case 25:
                Composer composer25 = (Composer) obj;
                int intValue25 = ((Integer) obj2).intValue();
                if ((intValue25 & 3) == 2 && composer25.isSkipping()) {
                    composer25.skipToGroupEnd();
                } else {
                    TextLabel.render("Add label", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer25, 6, 0, 131070);
                }
                return unit;
            case 26:
                Composer composer26 = (Composer) obj;
                int intValue26 = ((Integer) obj2).intValue();
                if ((intValue26 & 3) == 2 && composer26.isSkipping()) {
                    composer26.skipToGroupEnd();
                } else {
                    // Same inline icon as case 23, but at size 16.
                    IconView.render(IconVectors.inlineIcon(), null, SizeKt.size(emptyModifier, 16.0f), 0L, composer26, 432, 8);
                }
                return unit;
            case 27:
                Composer composer27 = (Composer) obj;
                int intValue27 = ((Integer) obj2).intValue();
                if ((intValue27 & 3) == 2 && composer27.isSkipping()) {
                    composer27.skipToGroupEnd();
                } else {
                    TextLabel.render("Create issue", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer27, 6, 0, 131070);
                }
                return unit;
            case 28:
                Composer composer28 = (Composer) obj;
                int intValue28 = ((Integer) obj2).intValue();
                if ((intValue28 & 3) == 2 && composer28.isSkipping()) {
                    composer28.skipToGroupEnd();
                } else {
                    // Another bare loading spinner with the same arguments as case 12. It is kept
                    // as its own index so each caller has a distinct slot.
                    LoadingSpinner.render(null, 0L, 0.0f, 0L, 0, composer28, 0, 31);
                }
                return unit;
            // Reached by index 29 and by every index that no case above matches, so an index that
            // is out of range still renders this panel instead of failing.
            default:
                Composer composer29 = (Composer) obj;
                int intValue29 = ((Integer) obj2).intValue();
                if ((intValue29 & 3) == 2 && composer29.isSkipping()) {
                    composer29.skipToGroupEnd();
                } else {
                    // Shows the backlog title with a loading message, using the same empty-state
                    // panel as case 13.
                    SharedComposables.EmptyState("Backlog", "Loading backlog…", composer29, 54);
                }
                return unit;
        }
    }
}
