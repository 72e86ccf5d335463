package unnamed;

/**
 * Emits a box layout node with a surface modifier and then composes content inside it.
 */
public final class ProgressBarLayout extends Lambda implements Function2 {
    public final Modifier modifier;
    public final OutlineShape progress;
    public final long duration;
    public final float strokeWidth;
    public final BorderStroke color;
    public final float height;
    public final ComposableContent content;

    public ProgressBarLayout(Modifier modifier, OutlineShape progress, long j, float f, BorderStroke borderStroke, float f2, ComposableContent content) {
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
        if ((((Number) changedObj).intValue() & 3) == 2 && ((Composer) composer).getSkipping()) {
            ((Composer) composer).skipToGroupEnd();
        } else {
            // duration and strokeWidth are what feed surfaceColor here.
            final long containerColor = SurfaceHelpers.surfaceColor(duration, strokeWidth, ((Composer) composer));
            // height is converted to pixels with the current Density. pointerInput is keyed on
            // Unit, so its block is not restarted by recomposition.
            final Modifier surfaceModifier = PointerInputs.pointerInput(SemanticsModifiers.semantics(SurfaceHelpers.surfaceModifier(modifier, progress, containerColor, color, ((Density) ((Composer) composer).consume(Locals.density)).toPx(height)), false, SemanticsBlocks.surfaceSemantics), Unit.INSTANCE, new PointerBlock(2, null, 2));
            final MeasurePolicy measurePolicy = BoxPolicies.measurePolicy(Singletons.topStart, true);
            // Read before the node starts so they reflect the composer's current position.
            final int keyHash = ((Composer) composer).compoundKeyHash;
            final LocalMap localMap = ((Composer) composer).currentLocalMap();
            final Modifier materialized = UiKit.materializeModifier((Composer) composer, surfaceModifier);
            UiNode.companion.getClass();
            final NodeFactory factory = NodeSetters.constructor;
            ((Composer) composer).startReusableNode();
            // Create the layout node when inserting, otherwise reuse the existing one.
            if (((Composer) composer).inserting) {
                ((Composer) composer).createNode(factory);
            } else {
                ((Composer) composer).useNode();
            }
            // Setters run after the node is created or reused and before content, so content
            // composes into a configured node. The closing end(true) pairs with startReusableNode.
            Helpers.updateNode(((Composer) composer), NodeSetters.setMeasurePolicy, measurePolicy);
            Helpers.updateNode(((Composer) composer), NodeSetters.setLocalMap, localMap);
            final KeyHashSetter keyHashSetter = NodeSetters.setCompositeKeyHash;
            // The key hash is written only on insert or when the remembered value differs.
            if (((Composer) composer).inserting || !Equality.areEqual(((Composer) composer).rememberedValue(), Integer.valueOf(keyHash))) {
                Utils.updateCompositeKey(keyHash, ((Composer) composer), keyHash, keyHashSetter);
            }
            Helpers.updateNode(((Composer) composer), NodeSetters.setModifier, materialized);
            content.invoke(((Composer) composer), 0);
            ((Composer) composer).end(true);
        }
        return Unit.INSTANCE;
    }
}
