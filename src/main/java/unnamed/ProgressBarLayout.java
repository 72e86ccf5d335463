/*
 * Emits a surface-styled box layout node and places the captured content inside it. It derives a
 * container color from the captured long and float and builds a modifier chain with shape, color,
 * border and an elevation converted to pixels. Semantics and a pointer input are added on the
 * outside. It then creates or reuses a layout node, sets its measure policy, composition locals,
 * composite key hash and modifier in that order, and invokes the content within the node.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProgressBarLayout extends Lambda implements Function2 {
    public final Modifier modifier;
    public final Shape progress;
    public final long duration;
    public final float strokeWidth;
    public final BorderStroke color;
    public final float height;
    public final Function2 content;

    public ProgressBarLayout(Modifier modifier, Shape progress, long j, float f, BorderStroke borderStroke, float f2, Function2 content) {
        super(2);
        this.modifier = modifier;
        this.progress = progress;
        this.duration = j;
        this.strokeWidth = f;
        this.color = borderStroke;
        this.height = f2;
        this.content = content;
    }

    @Override
    public Object invoke(Object composer, Object changedObj) {
        // Skips only when the low two flag bits equal 2 and the composer can skip; for example a
        // flag of 2 may skip, while 0 or 3 always renders.
        if ((((Number) changedObj).intValue() & 3) == 2 && ((Composer) composer).isSkipping()) {
            ((Composer) composer).skipToGroupEnd();
        } else {
            // The color comes from the long and float fields, despite their names.
            final long containerColor = SurfaceHelpers.surfaceColor(duration, strokeWidth, ((Composer) composer));
            // The float height is converted to pixels with the Density read from composition
            // locals; the pointer input, keyed on Unit, wraps the semantics, which wrap the
            // surface modifier.
            final Modifier surfaceModifier = PointerInputs.pointerInput(SemanticsModifiers.semantics(SurfaceHelpers.surfaceModifier(modifier, progress, containerColor, color, ((Density) ((Composer) composer).consume(Locals.density)).toPx(height)), false, SemanticsBlocks.surfaceSemantics), Unit.INSTANCE, new PointerBlock(2, null, 2));
            // Children are aligned to the top start, with the boolean passed as true.
            final MeasurePolicy measurePolicy = BoxPolicies.measurePolicy(Singletons.topStart, true);
            final int keyHash = ((Composer) composer).compositeKeyHash;
            final CompositionLocalMap localMap = ((Composer) composer).currentCompositionLocalScope();
            // Materialization uses the composer that is current when the node is emitted, so
            // locals read above apply to the modifier.
            final Modifier materialized = ComposeConstants.materialize((Composer) composer, surfaceModifier);
            final NodeConstructor factory = ComposeUiNode.Constructor;
            ((Composer) composer).startReusableNode();
            // Create the layout node when inserting, otherwise reuse the existing one.
            if (((Composer) composer).inserting) {
                ((Composer) composer).createNode(factory);
            } else {
                ((Composer) composer).useNode();
            }
            Updater.set(((Composer) composer), ComposeUiNode.SetMeasurePolicy, measurePolicy);
            Updater.set(((Composer) composer), ComposeUiNode.SetCompositionLocalMap, localMap);
            final NodeSetter keyHashSetter = ComposeUiNode.SetCompositeKeyHash;
            // The key hash is written only for a new node or when the remembered hash differs,
            // which avoids rewriting an unchanged node.
            if (((Composer) composer).inserting || !Intrinsics.areEqual(((Composer) composer).rememberedValue(), keyHash)) {
                NodeUpdaters.updateCompositeKey(keyHash, ((Composer) composer), keyHash, keyHashSetter);
            }
            Updater.set(((Composer) composer), ComposeUiNode.SetModifier, materialized);
            // Content runs inside the open node with change flags 0, so it becomes this box's
            // child.
            content.invoke(((Composer) composer), 0);
            ((Composer) composer).endReplaceableGroup(true);
        }
        return Unit.INSTANCE;
    }
}
